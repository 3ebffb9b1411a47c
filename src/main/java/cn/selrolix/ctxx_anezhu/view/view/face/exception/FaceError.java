package cn.selrolix.ctxx_anezhu.view.view.face.exception;

/**
 * 人脸接口的错误 (thrown by Parser.parse, passed to OnResultListener.onError)
 */
public class FaceError extends Exception {
}
