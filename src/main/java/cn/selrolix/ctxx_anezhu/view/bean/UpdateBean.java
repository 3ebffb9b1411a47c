/*
 * Describes an app update check. The outer reply carries result, message and error code as text,
 * and dataObject carries the version name and code, detail text, the APK address and a tag.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class UpdateBean {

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

        private String versionName;
        /**
         * versionCode is the one numeric version field, so it can be compared as an int. It reads
         * 0 if it is never assigned.
         */
        private int versionCode;
        private String detail;
        private String apkUrl;
        private String tag;

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getDetail() {
            return detail;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getTag() {
            return tag;
        }
    }
}
