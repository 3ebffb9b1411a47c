/*
 * Wraps one string, bizId, inside dataObject; nothing in the class assigns it.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class CodeBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String bizId;

        public String getBizId() {
            return bizId;
        }
    }
}
