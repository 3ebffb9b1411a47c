/*
 * Wraps a single order_id string inside dataObject; either level is null until filled.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class OrderBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
