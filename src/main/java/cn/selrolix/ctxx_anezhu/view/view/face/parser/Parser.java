/*
 * Turns a JSON string into a T, reporting failure through FaceError.
 */
package cn.selrolix.ctxx_anezhu.view.view.face.parser;

import cn.selrolix.ctxx_anezhu.view.view.face.exception.FaceError;

/**
 *
 * 模板类
 */

public interface Parser<T> {

    public T parse(String json) throws FaceError;

}
