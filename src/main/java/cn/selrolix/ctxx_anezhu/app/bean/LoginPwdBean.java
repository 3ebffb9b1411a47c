/*
 * Read-only holder of a password-login answer: result, message and error code at the top, and the
 * operator's account details in the nested object. There are no setters, so values come only from
 * reflection-based parsing such as Gson's, and renaming a field stops it from receiving its key.
 */
package cn.selrolix.ctxx_anezhu.app.bean;

public class LoginPwdBean {

    /**
     * These are kept as strings, so any check against a code has to compare text.
     */
    private String result;
    private String message;
    private String errorCode;
    private DataObjectBean dataObject;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        /**
         * Each string stays null when its key is missing from the answer.
         */
        private String operator_id;
        private String operator_phone;
        private String operateInfoName;
        /**
         * These three are ints, so a missing key reads as 0 and can't be told apart from a 0 that
         * was sent.
         */
        private int operateType;
        private int enable;
        private int errorNum;
        private String isinfo;
        private String create_by;
        private String isSub;
        private String isHaveRole;
        private String token;
        private String skey;

        public String getOperator_id() {
            return operator_id;
        }

        public String getOperator_phone() {
            return operator_phone;
        }

        public String getOperateInfoName() {
            return operateInfoName;
        }

        public int getOperateType() {
            return operateType;
        }

        public int getEnable() {
            return enable;
        }

        public int getErrorNum() {
            return errorNum;
        }

        public String getIsinfo() {
            return isinfo;
        }

        public String getCreate_by() {
            return create_by;
        }

        public String getIsSub() {
            return isSub;
        }

        public String getIsHaveRole() {
            return isHaveRole;
        }

        public String getToken() {
            return token;
        }

        public String getSkey() {
            return skey;
        }
    }
}
