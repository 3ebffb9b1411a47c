package cn.selrolix.ctxx_anezhu.app.bean;

/**
 * The answer to an SMS code request; only parsed, nothing is read.
 */
public class GetSmsBean {
}
