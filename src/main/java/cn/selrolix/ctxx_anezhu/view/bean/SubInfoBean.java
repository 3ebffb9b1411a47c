/*
 * Holds one sub-account's details. It has the same operator fields as SubBean's list items, plus
 * contact_info, remarks and update_date.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class SubInfoBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private int id;
        private String operator_id;
        private String operator_name;
        private String operator_phone;
        private String contact_info;
        private String remarks;
        /**
         * update_date stays text and is not parsed here, so its format is whatever the reply
         * carries.
         */
        private String update_date;
        /**
         * This flag is read-only here, unlike in SubBean's list items, which have a setter for it.
         */
        private int is_bypass;

        public int getId() {
            return id;
        }

        public String getOperator_id() {
            return operator_id;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public String getOperator_phone() {
            return operator_phone;
        }

        public String getContact_info() {
            return contact_info;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public int getIs_bypass() {
            return is_bypass;
        }
    }
}
