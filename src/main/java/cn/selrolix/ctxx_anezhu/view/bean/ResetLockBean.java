/*
 * Holds a reply with two strings for a lock, its data and its MAC. Nothing here assigns them, so
 * both read null until they are written from outside.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class ResetLockBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String lockData;
        private String lockMac;

        public String getLockData() {
            return lockData;
        }

        public String getLockMac() {
            return lockMac;
        }
    }
}
