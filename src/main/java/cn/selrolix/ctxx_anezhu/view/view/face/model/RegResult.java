package cn.selrolix.ctxx_anezhu.view.view.face.model;

/**
 * 人脸注册结果
 */
public class RegResult extends ResponseResult {
}
