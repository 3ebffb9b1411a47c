/*
 * Callback for asynchronous requests. onResult receives the parsed value, and onError receives a
 * FaceError.
 */
package cn.selrolix.ctxx_anezhu.view.view.face.utils;

import cn.selrolix.ctxx_anezhu.view.view.face.exception.FaceError;

/**
 * 异步请求后的回调函数
 */
public interface OnResultListener<T> {

    public void onResult(T t);


    public void onError(FaceError error);
}
