/*
 * Models an order-list response as plain mutable data, shaped like the other order bean here. It
 * holds an outcome of result, message and errorCode, a page object with per-state counters and
 * paging values, and order rows that hold photo records. Its rows add check-in, device and
 * identity fields, with identify_type and isShow as ints. Its nested classes are types distinct
 * from the like-named ones in the other bean, so rows cannot move between them without copying
 * field by field. Every getter returns what its setter last stored, or null or 0 when unset, and
 * no call order is enforced.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class ShowOrderBean {

    /**
     * result : false
     * message : success
     * errorCode : 500
     */

    private String result;
    /**
     * Like result and errorCode, message is a String. Nothing in this class links the three, so
     * each can be null independently of the others.
     */
    private String message;
    /**
     * Null until setDataObject runs; readers reaching the rows through getDataObject().getList()
     * need a null check at both steps.
     */
    private DataObjectBean dataObject;
    /**
     * Numeric in the sample yet stored as text, so a comparison with 500 needs Integer.parseInt
     * and handling of null or non-numeric values.
     */
    private String errorCode;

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
     * Static nested type, creatable as new ShowOrderBean.DataObjectBean() without an outer
     * instance. It pairs five text counters with int paging values and the page's rows.
     */
    public static class DataObjectBean {
        /**
         * total : 0
         * cancelTotal : 16
         * checkTotal : 1
         * waitTotal : 21
         * retreatTotal : 1
         * page : 1
         * pageSize : 20
         */

        private String total;
        /**
         * The counters are Strings. The sample values 0, 16, 1, 21 and 1 sum to 39 only after
         * Integer.parseInt on each, while String + would concatenate them.
         */
        private String cancelTotal;
        private String checkTotal;
        private String waitTotal;
        private String retreatTotal;
        /**
         * page and pageSize default to 0 when unset because they are ints. With the sample page 1
         * and pageSize 20, an offset of (page - 1) * pageSize comes to 0, and page 2 would give
         * 20.
         */
        private int page;
        private int pageSize;
        /**
         * Stored and returned by reference with no copy, so changes made through getList() or to
         * the list handed to setList are seen by every holder of this object.
         */
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCancelTotal() {
            return cancelTotal;
        }

        public void setCancelTotal(String cancelTotal) {
            this.cancelTotal = cancelTotal;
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
         * Returns null when no list was set, which differs from an empty list, so loops need a
         * null check.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row with more fields than the other order bean's row. Every value except
         * identify_type and isShow is text or a list, so amounts, counts and ids need parsing
         * before arithmetic.
         */
        public static class ListBean {
            /**
             * appeidcode : 0
             * belong_net_house : 8
             * biz_sequence_id : 1509435343629
             * check_in_id_num :
             * check_in_id_type :
             * check_in_nation :
             * check_in_pname :
             * check_in_time :
             * check_state : NewReserver
             * device_id :
             * head_pic :
             * house_photo : []
             * identify_type : 0
             * isShow : 20
             * lock_id :
             * lock_name : 未绑定
             * lock_type : 暂无可用的锁
             * money : 100.0
             * net_house_addr :
             * net_house_id : 327
             * net_house_name : 哈哈哈哈哈
             * order_house_password : 未绑定门锁
             * oauth_code : 未绑定门锁
             * order_id : 1509435343104062
             * orders_date : 2017/10/31 15:29:03
             * people_num : 1
             * reside_date : 2017/10/30 15:29:03
             * reside_info : []
             * reside_retreat_date : 2017/10/31 15:29:03
             * room_id : 336
             * total : 1
             * update_date : 2017/10/31 15:29:03
             */

            private String appeidcode;
            /**
             * appeidcode above and belong_net_house are text even though the sample values are
             * digits, so comparisons with numbers need parsing first.
             */
            private String belong_net_house;
            private String biz_sequence_id;
            /**
             * The check_in_ fields are all Strings and all empty in the sample, so readers must
             * handle empty text as well as null for each of them.
             */
            private String check_in_id_num;
            private String check_in_id_type;
            private String check_in_nation;
            private String check_in_pname;
            private String check_in_time;
            /**
             * The state is free text, such as the sample NewReserver. equals is case-sensitive,
             * and calling it on a null check_state throws NullPointerException, whereas calling it
             * on a constant returns false.
             */
            private String check_state;
            private String device_id;
            private String head_pic;
            /**
             * identify_type and isShow are the row's only primitives, so unlike the String fields
             * they read 0 rather than null when never set. isShow is 20 in the sample, and nothing
             * in this class limits its range.
             */
            private int identify_type;
            private int isShow;
            private String lock_id;
            private String lock_name;
            private String lock_type;
            /**
             * Amounts such as the sample 100.0 are stored as text, so arithmetic needs
             * Double.parseDouble, which throws on null or empty input.
             */
            private String money;
            private String net_house_addr;
            private String net_house_id;
            private String net_house_name;
            /**
             * In the sample this holds non-numeric placeholder text rather than a code, as does
             * oauth_code below. A reader cannot assume digits and must handle a parse failure if
             * it converts the value.
             */
            private String order_house_password;
            private String oauth_code;
            /**
             * The sample order id has 16 digits, past the int limit of 2147483647, so any numeric
             * form needs Long.parseLong; as a String, no range applies.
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
            /**
             * cancel_reason and cancel_time are declared after the other scalar fields and are
             * absent from the sample, so they stay null for rows that never had them set.
             */
            private String cancel_reason;
            private String cancel_time;
            /**
             * house_photo holds photo records, while reside_info has an unknown element type. Both
             * start as null rather than empty, even though the sample shows [].
             */
            private List<HousePhotoBean> house_photo;
            /**
             * As a List<?>, elements come back as Object and need a cast, and nothing but null can
             * be added through this reference.
             */
            private List<?> reside_info;

            public String getAppeidcode() {
                return appeidcode;
            }

            public void setAppeidcode(String appeidcode) {
                this.appeidcode = appeidcode;
            }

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

            public String getCheck_in_id_num() {
                return check_in_id_num;
            }

            public void setCheck_in_id_num(String check_in_id_num) {
                this.check_in_id_num = check_in_id_num;
            }

            public String getCheck_in_id_type() {
                return check_in_id_type;
            }

            public void setCheck_in_id_type(String check_in_id_type) {
                this.check_in_id_type = check_in_id_type;
            }

            public String getCheck_in_nation() {
                return check_in_nation;
            }

            public void setCheck_in_nation(String check_in_nation) {
                this.check_in_nation = check_in_nation;
            }

            public String getCheck_in_pname() {
                return check_in_pname;
            }

            public void setCheck_in_pname(String check_in_pname) {
                this.check_in_pname = check_in_pname;
            }

            public String getCheck_in_time() {
                return check_in_time;
            }

            public void setCheck_in_time(String check_in_time) {
                this.check_in_time = check_in_time;
            }

            public String getCheck_state() {
                return check_state;
            }

            public void setCheck_state(String check_state) {
                this.check_state = check_state;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }

            /**
             * Returns 0 when never set, which matches the sample value, so an unset field and an
             * explicit 0 look the same.
             */
            public int getIdentify_type() {
                return identify_type;
            }

            public void setIdentify_type(int identify_type) {
                this.identify_type = identify_type;
            }

            /**
             * Returns the stored int directly. No check bounds it, so any value the setter
             * received, such as the sample 20, is passed through.
             */
            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public String getLock_id() {
                return lock_id;
            }

            public void setLock_id(String lock_id) {
                this.lock_id = lock_id;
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

            public String getOrder_house_password() {
                return order_house_password;
            }

            public void setOrder_house_password(String order_house_password) {
                this.order_house_password = order_house_password;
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
             * Both cancel accessors sit after the list accessors but behave like every other pair:
             * a plain reference store and return, with null when unset.
             */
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

            /**
             * A photo record identical in shape to the one nested in the other order bean, but a
             * separate class, so instances are not interchangeable between the two row types.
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
                private String head_pic;
                /**
                 * Here house_photo is one String, while on the enclosing row the same name is the
                 * List of these records.
                 */
                private String house_photo;
                private String id;
                private String net_house_id;

                /**
                 * Returns the creation time as text exactly as stored; any date parsing and its
                 * format handling are left to the caller.
                 */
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
