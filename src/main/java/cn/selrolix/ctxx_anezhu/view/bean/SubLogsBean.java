/*
 * Holds a page of log rows. The reply wraps a list whose items each hold content text and a
 * creation time as text.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class SubLogsBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One log row, as LogManagerAdapter shows it.
         */
        public static class ListBean {

            private String content;
            /**
             * create_time is text, so any ordering by time needs it parsed. The list itself keeps
             * the order it was filled in.
             */
            private String create_time;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
