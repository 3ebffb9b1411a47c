/*
 * A single notice: errorCode sits at the top level next to dataObject, which holds an int
 * notice_id plus title, content and link strings. Unlike NoticeListBean's entries, it carries no
 * create_time.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

public class NoticeBean {

    private String errorCode;
    private DataObjectBean dataObject;

    public String getErrorCode() {
        return errorCode;
    }

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private int notice_id;
        private String title;
        private String content;
        private String link;

        public int getNotice_id() {
            return notice_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }
    }
}
