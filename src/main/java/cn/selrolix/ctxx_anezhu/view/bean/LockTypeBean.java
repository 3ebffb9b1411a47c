/*
 * Lists lock types, each with an int lock_id and strings for brand, version, lock_type and
 * lock_type_default. An unfilled lock_id reads as 0. lock_type_default is a String, not a boolean,
 * so it is compared as text.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class LockTypeBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private int lock_id;
        private String lock_brand;
        private String lock_version;
        private String lock_type;
        private String lock_type_default;

        public int getLock_id() {
            return lock_id;
        }

        public String getLock_brand() {
            return lock_brand;
        }

        public String getLock_version() {
            return lock_version;
        }

        public String getLock_type() {
            return lock_type;
        }

        public String getLock_type_default() {
            return lock_type_default;
        }
    }
}
