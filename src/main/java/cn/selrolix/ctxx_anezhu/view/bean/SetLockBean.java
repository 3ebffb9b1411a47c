/*
 * Describes one lock as an int id plus text attributes. Only the id is numeric, so an unassigned
 * id reads 0 while the text attributes read null.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class SetLockBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private int lock_id;
        private String lock_brand;
        private String lock_version;
        private String lock_name;
        private String gateway;
        private String camera;
        /**
         * lock_type_default is text, not a number or a boolean, so any test on it compares
         * strings.
         */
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

        public String getLock_name() {
            return lock_name;
        }

        public String getGateway() {
            return gateway;
        }

        public String getCamera() {
            return camera;
        }

        public String getLock_type_default() {
            return lock_type_default;
        }
    }
}
