/*
 * Describes the room-state board as nested lists. Each DataObjectBean holds ListBean entries, and
 * each entry pairs a date and week with one house's name, id, check and use states, lock, price
 * and orderList. Every nested class implements Serializable, which Java serialization needs for
 * each object it reaches from a written DataObjectBean. A new field of a type that is not
 * Serializable would make writing throw NotSerializableException. HouseTypeBean itself is not
 * Serializable.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room-state board; TypeFragment passes the dataObject list through a Bundle (putSerializable).
 */
public class HouseTypeBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String date;
            /**
             * week is an int while date is a String, and nothing here ties one to the other.
             */
            private int week;
            private String net_house_name;
            private String net_house_id;
            private String check_state;
            private String house_use_state;
            /**
             * lock_id is an int, so an unfilled value reads as 0.
             */
            private int lock_id;
            private String lock_type;
            /**
             * price is kept as text, not as a number.
             */
            private String price;
            /**
             * orderList can be null or empty; nothing in the class sets it.
             */
            private List<OrderListBean> orderList;

            public String getDate() {
                return date;
            }

            public int getWeek() {
                return week;
            }

            public String getNet_house_name() {
                return net_house_name;
            }

            public String getNet_house_id() {
                return net_house_id;
            }

            public String getCheck_state() {
                return check_state;
            }

            public String getHouse_use_state() {
                return house_use_state;
            }

            public int getLock_id() {
                return lock_id;
            }

            public String getLock_type() {
                return lock_type;
            }

            public String getPrice() {
                return price;
            }

            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public static class OrderListBean implements Serializable {

                private String reside_date;
                private String reside_retreat_date;
                private String order_id;
                private int size;
                private String reside_name;
                private String check_in_pname;

                public String getReside_date() {
                    return reside_date;
                }

                public String getReside_retreat_date() {
                    return reside_retreat_date;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public int getSize() {
                    return size;
                }

                public String getReside_name() {
                    return reside_name;
                }

                public String getCheck_in_pname() {
                    return check_in_pname;
                }
            }
        }
    }
}
