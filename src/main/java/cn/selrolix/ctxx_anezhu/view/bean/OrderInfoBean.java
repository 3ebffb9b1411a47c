/*
 * Holds one order record in the same status envelope as OperateInfoBean: result, message and
 * errorCode strings next to a single DataObjectBean. That DataObjectBean carries order, house,
 * lock, payment and check-in fields, plus a list of ResideInfoBean entries that repeat name,
 * phone, id and check-in fields per entry. Every type is a plain mutable holder: setters store
 * their argument as given, and getters return the stored field with no validation, copying or
 * derived value. Nothing is shared between instances and no call order is required. Unset fields
 * read back as null, or as 0 for the int fields.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

/**
 * Nothing here derives success from the envelope fields; a caller reads result or errorCode and
 * decides for itself. No equals or hashCode is declared, so comparison is by object identity.
 */
public class OrderInfoBean {

    private String result;
    private String message;
    /**
     * Null until setDataObject is called. Chained reads such as getDataObject().getOrder_id() on a
     * fresh instance throw NullPointerException.
     */
    private DataObjectBean dataObject;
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
     * Declared static, so it needs no enclosing OrderInfoBean. Its simple name matches
     * OperateInfoBean.DataObjectBean, so a file that uses both must qualify at least one of them.
     */
    public static class DataObjectBean {

        /**
         * Identifiers, counts and amounts in this class are mostly strings. Any arithmetic needs
         * parsing: Integer.parseInt("2") gives 2, while a non-numeric or null value throws
         * NumberFormatException.
         */
        private String order_id;
        private String oauth_code;
        private String net_house_id;
        /**
         * belong_net_house is typed Object, so it may hold any runtime type or null. Test it with
         * instanceof before casting to avoid ClassCastException.
         */
        private Object belong_net_house;
        private String net_house_name;
        private String net_house_addr;
        private String room_id;
        private String reside_name;
        private String reside_phone;
        private String reside_id_num;
        /**
         * The reside, retreat, order and update dates are free text with no format enforced.
         * Comparing two of them as strings only orders them correctly if both use the same
         * fixed-width layout.
         */
        private String reside_date;
        private String reside_retreat_date;
        private String orders_date;
        private String update_date;
        private String lock_type;
        private String lock_name;
        private String lock_id;
        private String order_house_password;
        /**
         * people_num, total and money are strings, so summing or comparing them needs parsing
         * first. For example, new BigDecimal("12.50") keeps the two decimals, and it throws
         * NumberFormatException on text that isn't a number.
         */
        private String people_num;
        private String total;
        private String money;
        /**
         * Order-level state, held apart from the check_state in each ResideInfoBean entry; nothing
         * here keeps the two in step.
         */
        private String check_state;
        /**
         * device_id, cancel_time, cancel_reason and house_photo are typed Object and accept any
         * value or null, so readers must check the runtime type before casting.
         */
        private Object device_id;
        /**
         * Typed Object here but String in OperateInfoBean.DataObjectBean. Moving a value between
         * the two needs a conversion such as String.valueOf, which turns null into the
         * four-character text null rather than keeping it null.
         */
        private Object biz_sequence_id;
        /**
         * isShow and identify_type are primitive ints, so an unset value reads as 0 and cannot be
         * told apart from an explicit 0.
         */
        private int isShow;
        private Object cancel_time;
        private Object cancel_reason;
        private String head_pic;
        private Object house_photo;
        private int identify_type;
        /**
         * These check-in fields sit at order level and are repeated with the same names in every
         * ResideInfoBean entry. Setting one level never changes the other.
         */
        private String check_in_time;
        private String check_in_pname;
        private String check_in_id_type;
        private String check_in_id_num;
        private String check_in_nation;
        private String appeidcode;
        /**
         * Null until set. The setter keeps the caller's list reference, so entries the caller adds
         * later appear here too.
         */
        private List<ResideInfoBean> reside_info;


        /**
         * Returns the stored object as is; callers expecting a string must convert it themselves
         * and handle null.
         */
        public Object getBiz_sequence_id() {
            return biz_sequence_id;
        }

        public void setBiz_sequence_id(Object biz_sequence_id) {
            this.biz_sequence_id = biz_sequence_id;
        }

        public String getCheck_state() {
            return check_state;
        }

        public void setCheck_state(String check_state) {
            this.check_state = check_state;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOauth_code() {
            return oauth_code;
        }

        public void setOauth_code(String oauth_code) {
            this.oauth_code = oauth_code;
        }

        public String getNet_house_id() {
            return net_house_id;
        }

        public void setNet_house_id(String net_house_id) {
            this.net_house_id = net_house_id;
        }

        public Object getBelong_net_house() {
            return belong_net_house;
        }

        public void setBelong_net_house(Object belong_net_house) {
            this.belong_net_house = belong_net_house;
        }

        public String getNet_house_name() {
            return net_house_name;
        }

        public void setNet_house_name(String net_house_name) {
            this.net_house_name = net_house_name;
        }

        public String getNet_house_addr() {
            return net_house_addr;
        }

        public void setNet_house_addr(String net_house_addr) {
            this.net_house_addr = net_house_addr;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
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

        public String getReside_id_num() {
            return reside_id_num;
        }

        public void setReside_id_num(String reside_id_num) {
            this.reside_id_num = reside_id_num;
        }

        public String getReside_date() {
            return reside_date;
        }

        public void setReside_date(String reside_date) {
            this.reside_date = reside_date;
        }

        public String getReside_retreat_date() {
            return reside_retreat_date;
        }

        public void setReside_retreat_date(String reside_retreat_date) {
            this.reside_retreat_date = reside_retreat_date;
        }

        public String getOrders_date() {
            return orders_date;
        }

        public void setOrders_date(String orders_date) {
            this.orders_date = orders_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getLock_type() {
            return lock_type;
        }

        public void setLock_type(String lock_type) {
            this.lock_type = lock_type;
        }

        public String getLock_name() {
            return lock_name;
        }

        public void setLock_name(String lock_name) {
            this.lock_name = lock_name;
        }

        public String getLock_id() {
            return lock_id;
        }

        public void setLock_id(String lock_id) {
            this.lock_id = lock_id;
        }

        public String getOrder_house_password() {
            return order_house_password;
        }

        public void setOrder_house_password(String order_house_password) {
            this.order_house_password = order_house_password;
        }

        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public Object getDevice_id() {
            return device_id;
        }

        public void setDevice_id(Object device_id) {
            this.device_id = device_id;
        }

        /**
         * Returns 0 both when the value was set to 0 and when it was never set.
         */
        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public Object getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(Object cancel_time) {
            this.cancel_time = cancel_time;
        }

        public Object getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(Object cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public Object getHouse_photo() {
            return house_photo;
        }

        public void setHouse_photo(Object house_photo) {
            this.house_photo = house_photo;
        }

        public int getIdentify_type() {
            return identify_type;
        }

        public void setIdentify_type(int identify_type) {
            this.identify_type = identify_type;
        }

        public String getCheck_in_time() {
            return check_in_time;
        }

        public void setCheck_in_time(String check_in_time) {
            this.check_in_time = check_in_time;
        }

        public String getCheck_in_pname() {
            return check_in_pname;
        }

        public void setCheck_in_pname(String check_in_pname) {
            this.check_in_pname = check_in_pname;
        }

        public String getCheck_in_id_type() {
            return check_in_id_type;
        }

        public void setCheck_in_id_type(String check_in_id_type) {
            this.check_in_id_type = check_in_id_type;
        }

        public String getCheck_in_id_num() {
            return check_in_id_num;
        }

        public void setCheck_in_id_num(String check_in_id_num) {
            this.check_in_id_num = check_in_id_num;
        }

        public String getCheck_in_nation() {
            return check_in_nation;
        }

        public void setCheck_in_nation(String check_in_nation) {
            this.check_in_nation = check_in_nation;
        }

        public String getAppeidcode() {
            return appeidcode;
        }

        public void setAppeidcode(String appeidcode) {
            this.appeidcode = appeidcode;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this bean.
         * It may be null, so check before iterating.
         */
        public List<ResideInfoBean> getReside_info() {
            return reside_info;
        }

        /**
         * Replaces the whole list reference; passing null drops every entry.
         */
        public void setReside_info(List<ResideInfoBean> reside_info) {
            this.reside_info = reside_info;
        }


        /**
         * Declared static, so an entry stands alone with no link back to the order that lists it.
         * Unlike the order level, every field here is a String, including the check-in and state
         * fields.
         */
        public static class ResideInfoBean {
            private String reside_name;
            private String reside_phone;
            private String reside_id_num;
            /**
             * oauth_code and check_state repeat names found on the order itself, but each entry
             * keeps its own copy that nothing synchronises with the order's value.
             */
            private String oauth_code;
            private String check_state;
            /**
             * id_card_pro, id_card_con and check_in_face are plain strings; this class never reads
             * or checks their contents.
             */
            private String id_card_pro;
            private String id_card_con;
            private String check_in_face;
            private String check_in_time;
            private String check_in_pname;
            private String check_in_id_type;
            private String check_in_id_num;
            private String check_in_nation;
            /**
             * Free text with no format enforced, like the order-level dates.
             */
            private String time;
            private String purpose;
            private String from_address;
            private String vehicle;
            /**
             * 车牌
             */
            private String vehicle_number;
            /**
             * organization and state are independent of each other and of check_state; the setters
             * below change only their own field.
             */
            private String organization;
            private String state;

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

            public String getReside_id_num() {
                return reside_id_num;
            }

            public void setReside_id_num(String reside_id_num) {
                this.reside_id_num = reside_id_num;
            }

            public String getOauth_code() {
                return oauth_code;
            }

            public void setOauth_code(String oauth_code) {
                this.oauth_code = oauth_code;
            }

            public String getCheck_state() {
                return check_state;
            }

            public void setCheck_state(String check_state) {
                this.check_state = check_state;
            }

            public String getId_card_pro() {
                return id_card_pro;
            }

            public void setId_card_pro(String id_card_pro) {
                this.id_card_pro = id_card_pro;
            }

            public String getId_card_con() {
                return id_card_con;
            }

            public void setId_card_con(String id_card_con) {
                this.id_card_con = id_card_con;
            }

            public String getCheck_in_face() {
                return check_in_face;
            }

            public void setCheck_in_face(String check_in_face) {
                this.check_in_face = check_in_face;
            }

            public String getCheck_in_time() {
                return check_in_time;
            }

            public void setCheck_in_time(String check_in_time) {
                this.check_in_time = check_in_time;
            }

            public String getCheck_in_pname() {
                return check_in_pname;
            }

            public void setCheck_in_pname(String check_in_pname) {
                this.check_in_pname = check_in_pname;
            }

            public String getCheck_in_id_type() {
                return check_in_id_type;
            }

            public void setCheck_in_id_type(String check_in_id_type) {
                this.check_in_id_type = check_in_id_type;
            }

            public String getCheck_in_id_num() {
                return check_in_id_num;
            }

            public void setCheck_in_id_num(String check_in_id_num) {
                this.check_in_id_num = check_in_id_num;
            }

            public String getCheck_in_nation() {
                return check_in_nation;
            }

            public void setCheck_in_nation(String check_in_nation) {
                this.check_in_nation = check_in_nation;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPurpose() {
                return purpose;
            }

            public void setPurpose(String purpose) {
                this.purpose = purpose;
            }

            public String getFrom_address() {
                return from_address;
            }

            public void setFrom_address(String from_address) {
                this.from_address = from_address;
            }

            public String getVehicle() {
                return vehicle;
            }

            public void setVehicle(String vehicle) {
                this.vehicle = vehicle;
            }

            /**
             * Returns the value set through setVehicle_number, separate from the vehicle field.
             */
            public String getVehicle_number() {
                return vehicle_number;
            }

            public void setVehicle_number(String vehicle_number) {
                this.vehicle_number = vehicle_number;
            }

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public String getState() {
                return state;
            }

            /**
             * Stores any string, including null, with no check against check_state.
             */
            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
