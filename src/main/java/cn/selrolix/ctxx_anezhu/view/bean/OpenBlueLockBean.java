/*
 * Carries one lock's data: lock_brand, the house id, lockMac and lockData as strings, and seqNum
 * as an int. All fields are read-only here and stay null or 0 until filled from outside.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class OpenBlueLockBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String lock_brand;
        private int seqNum;
        private String lockData;
        private String net_house_id;
        private String lockMac;

        public String getLock_brand() {
            return lock_brand;
        }

        public int getSeqNum() {
            return seqNum;
        }

        public String getLockData() {
            return lockData;
        }

        public String getNet_house_id() {
            return net_house_id;
        }

        public String getLockMac() {
            return lockMac;
        }
    }
}
