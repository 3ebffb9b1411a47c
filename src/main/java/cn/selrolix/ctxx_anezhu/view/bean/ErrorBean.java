/*
 * Three strings at the top level, result, message and errorCode, with no nesting and no setters.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class ErrorBean {

    private String result;
    private String message;
    private String errorCode;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
