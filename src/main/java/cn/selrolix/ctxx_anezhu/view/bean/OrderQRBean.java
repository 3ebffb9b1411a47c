/*
 * Wraps one string, base64img, which holds an image as Base64 text that this class never decodes.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class OrderQRBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String base64img;

        public String getBase64img() {
            return base64img;
        }
    }
}
