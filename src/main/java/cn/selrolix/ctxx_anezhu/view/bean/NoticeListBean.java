/*
 * A list of notices under dataObject.list. Each entry has an int notice_id and strings for title,
 * create_time, content and link. NoticeListAdapter shows only title and create_time, so content
 * and link are not shown in that list.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class NoticeListBean {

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
             * An unfilled notice_id reads as 0.
             */
            private int notice_id;
            private String title;
            private String create_time;
            private String content;
            private String link;

            public int getNotice_id() {
                return notice_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
