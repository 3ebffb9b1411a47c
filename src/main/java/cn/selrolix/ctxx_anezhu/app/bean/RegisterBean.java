package cn.selrolix.ctxx_anezhu.app.bean;

/**
 * The answer to a password reset; only parsed, nothing is read.
 */
public class RegisterBean {
}
