/*
 * Holds a room-state calendar. The reply wraps a list of day entries, and each entry has a date, a
 * price and a use state, plus the orders on that day. Every one of these values is a string, dates
 * included, so comparing or sorting days needs parsing.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class RoomStateBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String date;
            private String price;
            private String house_use_state;
            /**
             * This is a list per day, so one day can carry more than one order. Each order keeps
             * its own reside date, retreat date, order id and check state, all as text.
             */
            private List<OrderListBean> orderList;

            public String getDate() {
                return date;
            }

            public String getPrice() {
                return price;
            }

            public String getHouse_use_state() {
                return house_use_state;
            }

            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public static class OrderListBean {

                private String reside_date;
                private String reside_retreat_date;
                private String order_id;
                private String check_state;

                public String getReside_date() {
                    return reside_date;
                }

                public String getReside_retreat_date() {
                    return reside_retreat_date;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public String getCheck_state() {
                    return check_state;
                }
            }
        }
    }
}
