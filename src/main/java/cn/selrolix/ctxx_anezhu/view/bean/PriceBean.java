/*
 * Holds a reply with a message and a total price. The price is kept as text, so any arithmetic on
 * it needs parsing first.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class PriceBean {

    private String message;
    private DataObjectBean dataObject;

    public String getMessage() {
        return message;
    }

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String totalPrice;

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
