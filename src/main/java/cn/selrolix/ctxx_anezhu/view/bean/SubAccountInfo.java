/*
 * Holds a reply listing entries, each with the id and phone of the creating operator. Both are
 * text and read null until they are assigned.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class SubAccountInfo {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String create_oper_id;
        private String create_oper_phone;

        public String getCreate_oper_id() {
            return create_oper_id;
        }

        public String getCreate_oper_phone() {
            return create_oper_phone;
        }
    }
}
