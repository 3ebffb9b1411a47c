/*
 * Holds a reply whose only value is a total, kept as text and null until assigned.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class SupportOrderBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String total;

        public String getTotal() {
            return total;
        }
    }
}
