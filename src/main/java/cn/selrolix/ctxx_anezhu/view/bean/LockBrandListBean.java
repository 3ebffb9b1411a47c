package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class LockBrandListBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    /**
     * A bound lock (lock_id 1 = Bluetooth), as the list adapter shows it and passes it to del_lock.
     */
    public static class DataObjectBean {

        private int lock_id;
        private String lock_name;
        private String lock_brand;
        private String user_name;

        public int getLock_id() {
            return lock_id;
        }

        public String getLock_name() {
            return lock_name;
        }

        public String getLock_brand() {
            return lock_brand;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
