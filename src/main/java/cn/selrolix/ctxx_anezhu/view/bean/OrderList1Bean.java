/*
 * Models one order-list response as plain mutable data. It holds a top-level outcome given by
 * result, message and errorCode, a nested page object with per-state counters and paging values,
 * and a list of order rows, each of which may carry a list of photo records. No method computes or
 * validates anything: every getter hands back exactly what its setter last stored, or the Java
 * default of null or 0 when that setter was never called. Data only moves in through setters and
 * out through getters, and no call order is enforced, so a reader must expect null at every level
 * of nesting.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

//我的预定的订单
public class OrderList1Bean {


    /**
     * result : false
     * message : success
     * errorCode : 500
     */

    private String result;
    /**
     * Like result, message is plain text, so a reader compares it with String.equals; this class
     * never parses it or checks it against errorCode.
     */
    private String message;
    /**
     * Stays null until setDataObject is called, so a chain such as getDataObject().getList() needs
     * a null check at each step or it throws NullPointerException.
     */
    private DataObjectBean dataObject;
    /**
     * Kept as a String even though the sample value is numeric, so a caller must parse it before
     * comparing it with a number such as 500, and must handle null or non-numeric text.
     */
    private String errorCode;

    /**
     * Returns the stored reference unchanged; null here means nothing was set, which differs from
     * the text false shown in the sample.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public void setDataObject(DataObjectBean dataObject) {
        this.dataObject = dataObject;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static nested type, so it can be created on its own as new OrderList1Bean.DataObjectBean()
     * with no enclosing response. It groups the per-state counters, the paging values and the rows
     * of the current page.
     */
    public static class DataObjectBean {
        /**
         * total : 0//等待入住
         * cancelTotal : 5//取消预定
         * waitTotal : 1//待确认
         * page : 1
         * pageSize : 20
         * retreatTotal : 5//已退房
         */

        private String total;
        /**
         * The five counters total, checkTotal, waitTotal, retreatTotal and cancelTotal are
         * Strings, so adding them needs Integer.parseInt first; with the sample values 5 and 1,
         * the + operator on the Strings would give 51, not 6.
         */
        private String checkTotal;
        private String waitTotal;
        private String retreatTotal;
        private String cancelTotal;
        /**
         * Unlike the counters, page and pageSize are primitive ints, so an unset value reads as 0
         * rather than null. Any integer division by pageSize must guard against that 0, or it
         * throws ArithmeticException.
         */
        private int page;
        private int pageSize;
        /**
         * The list reference is stored and returned as is, with no copy, so edits made through
         * getList() or to the list passed into setList are visible through this object.
         */
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCheckTotal() {
            return checkTotal;
        }

        public void setCheckTotal(String checkTotal) {
            this.checkTotal = checkTotal;
        }

        public String getWaitTotal() {
            return waitTotal;
        }

        public void setWaitTotal(String waitTotal) {
            this.waitTotal = waitTotal;
        }

        public String getRetreatTotal() {
            return retreatTotal;
        }

        public void setRetreatTotal(String retreatTotal) {
            this.retreatTotal = retreatTotal;
        }

        public String getCancelTotal() {
            return cancelTotal;
        }

        public void setCancelTotal(String cancelTotal) {
            this.cancelTotal = cancelTotal;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns null if setList was never called, so a for-each loop over the result needs a
         * null check first.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row. Nearly every value, amounts and ids included, is text, and isShow is the
         * only primitive, so numeric use such as comparing an amount of 200.0 goes through
         * Double.parseDouble.
         */
        public static class ListBean {
            /**
             * belong_net_house : 1
             * biz_sequence_id : 1503147698141
             * house_photo : []
             * check_state : Cencal
             * cancel_reason : 不想住了
             * cancel_time : 2017/8/30 17:43:13
             * lock_name : 小米智能门锁
             * lock_type : 小米
             * money : 200.0
             * net_house_id : 172
             * oauth_code : 255390
             * order_id : 1503134304182973
             * orders_date : 2017/8/19 16:2:12
             * people_num : 1
             * reside_date : 2017/8/19 16:2:12
             * reside_id_num :
             * reside_info : []
             * reside_retreat_date : 2017/8/20 16:2:12
             * room_id : 168
             * total : 1
             * update_date : 2017/8/19 16:2:12
             */

            private int isShow;
            /**
             * check_state holds the order state as free text. Calling equals on a null check_state
             * throws NullPointerException, while calling it on a constant string returns false;
             * the comparison is case-sensitive either way.
             */
            private String check_state;
            private String cancel_reason;
            private String cancel_time;
            private String lock_name;
            private String lock_type;
            /**
             * An amount kept as text keeps exactly the digits stored, such as 200.0. Arithmetic
             * needs parsing, and null or empty text makes Double.parseDouble throw.
             */
            private String money;
            private String net_house_addr;
            private String net_house_id;
            private String net_house_name;
            private String order_house_password;
            /**
             * Kept as text, so a numeric-looking code keeps any leading zeros, which
             * Integer.parseInt would drop.
             */
            private String oauth_code;
            /**
             * The sample order id has 16 digits, beyond the int maximum of 2147483647, so numeric
             * handling needs Long.parseLong; the String type avoids that range limit entirely.
             */
            private String order_id;
            private String orders_date;
            private String people_num;
            private String reside_date;
            private String reside_id_num;
            private String reside_name;
            private String reside_phone;
            private String reside_retreat_date;
            private String room_id;
            private String total;
            private String update_date;
            private String belong_net_house;
            /**
             * The sample sequence id has 13 digits, so like order_id it overflows int and needs
             * long if ever parsed.
             */
            private String biz_sequence_id;
            private String head_pic;
            private String lock_id;
            public String getOrder_house_password() {
                return order_house_password;
            }

            public void setOrder_house_password(String order_house_password) {
                this.order_house_password = order_house_password;
            }

            public String getLock_id() {
                return lock_id;
            }

            public void setLock_id(String lock_id) {
                this.lock_id = lock_id;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }

            /**
             * Returns 0 when setIsShow was never called, since an int cannot hold null, so 0
             * cannot be told apart from an unset value.
             */
            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            /**
             * Declared below several accessors, which changes nothing because neither list has an
             * initializer. Both start as null, not as empty lists, even though the sample shows
             * [].
             */
            private List<HousePhotoBean> house_photo;
            /**
             * The element type is unknown, so elements read back as Object and need a cast, and
             * only null can be added through a List<?> reference.
             */
            private List<?> reside_info;

            public String getBelong_net_house() {
                return belong_net_house;
            }

            public void setBelong_net_house(String belong_net_house) {
                this.belong_net_house = belong_net_house;
            }

            public String getBiz_sequence_id() {
                return biz_sequence_id;
            }

            public void setBiz_sequence_id(String biz_sequence_id) {
                this.biz_sequence_id = biz_sequence_id;
            }

            public String getCheck_state() {
                return check_state;
            }

            public void setCheck_state(String check_state) {
                this.check_state = check_state;
            }

            public String getCancel_reason() {
                return cancel_reason;
            }

            public void setCancel_reason(String cancel_reason) {
                this.cancel_reason = cancel_reason;
            }

            public String getCancel_time() {
                return cancel_time;
            }

            public void setCancel_time(String cancel_time) {
                this.cancel_time = cancel_time;
            }

            public String getLock_name() {
                return lock_name;
            }

            public void setLock_name(String lock_name) {
                this.lock_name = lock_name;
            }

            public String getLock_type() {
                return lock_type;
            }

            public void setLock_type(String lock_type) {
                this.lock_type = lock_type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNet_house_addr() {
                return net_house_addr;
            }

            public void setNet_house_addr(String net_house_addr) {
                this.net_house_addr = net_house_addr;
            }

            public String getNet_house_id() {
                return net_house_id;
            }

            public void setNet_house_id(String net_house_id) {
                this.net_house_id = net_house_id;
            }

            public String getNet_house_name() {
                return net_house_name;
            }

            public void setNet_house_name(String net_house_name) {
                this.net_house_name = net_house_name;
            }

            public String getOauth_code() {
                return oauth_code;
            }

            public void setOauth_code(String oauth_code) {
                this.oauth_code = oauth_code;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrders_date() {
                return orders_date;
            }

            public void setOrders_date(String orders_date) {
                this.orders_date = orders_date;
            }

            public String getPeople_num() {
                return people_num;
            }

            public void setPeople_num(String people_num) {
                this.people_num = people_num;
            }

            public String getReside_date() {
                return reside_date;
            }

            public void setReside_date(String reside_date) {
                this.reside_date = reside_date;
            }

            public String getReside_id_num() {
                return reside_id_num;
            }

            public void setReside_id_num(String reside_id_num) {
                this.reside_id_num = reside_id_num;
            }

            public String getReside_name() {
                return reside_name;
            }

            public void setReside_name(String reside_name) {
                this.reside_name = reside_name;
            }

            public String getReside_phone() {
                return reside_phone;
            }

            public void setReside_phone(String reside_phone) {
                this.reside_phone = reside_phone;
            }

            public String getReside_retreat_date() {
                return reside_retreat_date;
            }

            public void setReside_retreat_date(String reside_retreat_date) {
                this.reside_retreat_date = reside_retreat_date;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public List<HousePhotoBean> getHouse_photo() {
                return house_photo;
            }

            public void setHouse_photo(List<HousePhotoBean> house_photo) {
                this.house_photo = house_photo;
            }

            public List<?> getReside_info() {
                return reside_info;
            }

            public void setReside_info(List<?> reside_info) {
                this.reside_info = reside_info;
            }

            /**
             * One photo record attached to a row. All its values are Strings, so its net_house_id
             * can be matched against the row's net_house_id with String.equals; the sample value
             * 172 appears in both.
             */
            public static class HousePhotoBean {
                /**
                 * create_time : 2017-06-15 22:13:59
                 * head_pic :
                 * house_photo : sqdsaeqq1c0260.jpg
                 * id : 54
                 * net_house_id : 172
                 */

                private String create_time;
                /**
                 * The sample shows this empty, so both an empty string and null can occur, and
                 * they are distinct values to a reader.
                 */
                private String head_pic;
                /**
                 * Inside this class house_photo is a single String, while on the enclosing row
                 * house_photo is the List of these objects, so the same name means two different
                 * types.
                 */
                private String house_photo;
                private String id;
                private String net_house_id;

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getHead_pic() {
                    return head_pic;
                }

                public void setHead_pic(String head_pic) {
                    this.head_pic = head_pic;
                }

                public String getHouse_photo() {
                    return house_photo;
                }

                public void setHouse_photo(String house_photo) {
                    this.house_photo = house_photo;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getNet_house_id() {
                    return net_house_id;
                }

                public void setNet_house_id(String net_house_id) {
                    this.net_house_id = net_house_id;
                }
            }
        }
    }
}
