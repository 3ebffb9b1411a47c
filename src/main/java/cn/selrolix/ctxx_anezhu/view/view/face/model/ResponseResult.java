package cn.selrolix.ctxx_anezhu.view.view.face.model;

/**
 * 人脸接口返回结果的基类
 */
public class ResponseResult {
}
