/*
 * Wraps one string, reside_phone, inside dataObject; either level is null until filled.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class ChangeRoomBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String reside_phone;

        public String getReside_phone() {
            return reside_phone;
        }
    }
}
