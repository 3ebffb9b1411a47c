/*
 * Holds a reply with a list of money records, each a remark, a time, an amount and a house name,
 * all as text.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class StatistInfoBean {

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

            private String remark;
            private String time;
            /**
             * The amount is text, so summing records needs each one parsed. An unassigned amount
             * reads null.
             */
            private String money;
            private String net_house_name;

            public String getRemark() {
                return remark;
            }

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }

            public String getNet_house_name() {
                return net_house_name;
            }
        }
    }
}
