/*
 * A list of entries, each naming a lock_brand and a user_name as strings. These are the same two
 * fields as in LockListBean's entries, but without lock_id or lock_name.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class LockCountListBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String lock_brand;
        private String user_name;

        public String getLock_brand() {
            return lock_brand;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
