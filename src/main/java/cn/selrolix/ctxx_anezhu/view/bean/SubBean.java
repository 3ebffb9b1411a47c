/*
 * Holds a page of sub-accounts. The reply wraps a list of operators, each with ids, name, phone
 * and an int bypass flag.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class SubBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * id is an int while operator_id is text. They are two separate values, not one value
             * in two forms.
             */
            private int id;
            private String operator_id;
            private String operator_name;
            private String operator_phone;
            /**
             * This is the only field here with a setter, so it alone can be changed on an item
             * already in the list. It reads 0 until it is assigned.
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

            public int getIs_bypass() {
                return is_bypass;
            }

            public void setIs_bypass(int is_bypass) {
                this.is_bypass = is_bypass;
            }
        }
    }
}
