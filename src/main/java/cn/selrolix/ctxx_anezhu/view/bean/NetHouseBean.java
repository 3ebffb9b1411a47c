/*
 * Holds one house record inside a status envelope: NetHouseBean carries result, message and
 * errorCode strings beside a single DataObjectBean, and that record owns two lists of nested
 * beans, one for groups and one for photos. Each private field has only a plain getter and setter,
 * so values go in through setters (or reflection) and come out through getters with no checks,
 * conversion or defaults beyond Java's own. Nothing is computed or shared between instances, and
 * no method depends on call order. The one way state can be shared is a List passed to
 * setGroup_list or setHouse_photo, because the reference is stored as given.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.io.Serializable;
import java.util.List;

public class NetHouseBean {

    /**
     * result, message and errorCode are kept as raw strings and nothing here interprets them, so
     * any success test, such as comparing result to an expected text, happens in callers and must
     * allow null when a value was never set.
     */
    private String result;
    private String message;
    private String errorCode;
    /**
     * Null until setDataObject runs, so a caller chaining getDataObject().getNet_house_id() gets a
     * NullPointerException on an envelope that carried no record.
     */
    private DataObjectBean dataObject;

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

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public void setDataObject(DataObjectBean dataObject) {
        this.dataObject = dataObject;
    }

    /**
     * Static nested, so it can be created without a NetHouseBean instance and holds no hidden
     * reference to one; the record type can be built, passed around or reused on its own.
     */
    public static class DataObjectBean {

        /**
         * The three int fields (is_check, lock_id, is_send) and the four booleans cannot hold
         * null: an unset is_check reads as 0 and an unset house_completion reads as false, so
         * "absent" and an explicit 0 or false look the same to callers.
         */
        private int is_check;
        /**
         * The four Object-typed fields (sequence_id, biz_sequence_id, house_protocol,
         * net_house_data_local_police_name) accept any value and hand it back unchanged, so a
         * caller must check the runtime type before casting.
         */
        private Object sequence_id;
        private String operate_id;
        private String house_num;
        private String room_id;
        private String house_source;
        /**
         * biz_sequence_id is Object here but String in OperateBean.DataObjectBean, so moving a
         * value between them needs an explicit conversion; String.valueOf on a null Object gives
         * the four-letter text "null", not null.
         */
        private Object biz_sequence_id;
        private String house_layout;
        private Object house_protocol;
        /**
         * A String here, while OperateBean.DataObjectBean declares a field of the same name as
         * Object; the two are not assignable to each other without a cast or conversion.
         */
        private String belong_net_house_id;
        private String house_type;
        private String head_pic;
        private String net_house_name;
        /**
         * Size, prices and coordinates (house_acreage, price_common, price_holiday,
         * house_latitude, house_longitude) are stored as text and never parsed here. A caller
         * doing arithmetic must parse them itself, e.g. Double.parseDouble("36.5") gives 36.5, and
         * must handle null or non-numeric text, on which parsing throws.
         */
        private String house_acreage;
        private String price_common;
        private String house_facility;
        private String net_house_city;
        private String net_house_provinces;
        private String house_latitude;
        private String house_longitude;
        /**
         * update_date, register_date, stop_date and start_date are plain strings with no format
         * enforced; ordering them as text matches date order only if every value uses the same
         * fixed-width, year-first layout.
         */
        private String update_date;
        private String register_date;
        private String house_basic_declare;
        private String house_property_id_type;
        private String house_rentout_type;
        private String house_bed;
        private String house_property_type;
        /**
         * reside_num_max and house_bed_num are counts held as text, so comparing them needs
         * Integer.parseInt first; compared as strings, "10" sorts before "9".
         */
        private String reside_num_max;
        private String stop_date;
        private String lock_type;
        private String lock_name;
        private int lock_id;
        private String house_property_legal_person_id;
        private String house_property_id_num;
        private int is_send;
        /**
         * The four *_completion flags are independent: no method derives one from another or from
         * field contents, so filling in house details does not set house_completion to true.
         */
        private boolean house_completion;
        private boolean location_completion;
        private boolean name_completion;
        private String net_house_addr;
        private String net_house_street;
        private String house_bed_num;
        private String bleCheck;
        private String house_property_name;
        private String house_property_unit_name;
        private String no_property_credentice_id;
        private String price_holiday;
        private Object net_house_data_local_police_name;
        private String house_property_phone;
        private String use_state;
        private String house_property_id;
        private String net_house_addr_name;
        private String net_house_addr_id;
        private String house_property_photo;
        private String house_property_nation;
        private boolean property_completion;
        /**
         * group_list and house_photo start as null rather than empty, so callers iterating them
         * must check for null first.
         */
        private List<GroupListBean> group_list;
        private List<HousePhotoBean> house_photo;
        private String start_date;

        public String getUse_state() {
            return use_state;
        }

        public void setUse_state(String use_state) {
            this.use_state = use_state;
        }

        public String getBleCheck() {
            return bleCheck;
        }

        public void setBleCheck(String bleCheck) {
            this.bleCheck = bleCheck;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getHouse_longitude() {
            return house_longitude;
        }

        public void setHouse_longitude(String house_longitude) {
            this.house_longitude = house_longitude;
        }

        public String getNet_house_addr_name() {
            return net_house_addr_name;
        }

        public void setNet_house_addr_name(String net_house_addr_name) {
            this.net_house_addr_name = net_house_addr_name;
        }

        public String getHouse_bed() {
            return house_bed;
        }

        public void setHouse_bed(String house_bed) {
            this.house_bed = house_bed;
        }

        public String getHouse_layout() {
            return house_layout;
        }

        public void setHouse_layout(String house_layout) {
            this.house_layout = house_layout;
        }

        public String getHouse_property_id_num() {
            return house_property_id_num;
        }

        public void setHouse_property_id_num(String house_property_id_num) {
            this.house_property_id_num = house_property_id_num;
        }

        public String getHouse_property_name() {
            return house_property_name;
        }

        public void setHouse_property_name(String house_property_name) {
            this.house_property_name = house_property_name;
        }

        public String getNet_house_addr_id() {
            return net_house_addr_id;
        }

        public void setNet_house_addr_id(String net_house_addr_id) {
            this.net_house_addr_id = net_house_addr_id;
        }

        public String getBelong_net_house_id() {
            return belong_net_house_id;
        }

        public void setBelong_net_house_id(String belong_net_house_id) {
            this.belong_net_house_id = belong_net_house_id;
        }

        public String getNet_house_addr() {
            return net_house_addr;
        }

        public void setNet_house_addr(String net_house_addr) {
            this.net_house_addr = net_house_addr;
        }

        public String getHouse_property_photo() {
            return house_property_photo;
        }

        public void setHouse_property_photo(String house_property_photo) {
            this.house_property_photo = house_property_photo;
        }

        public String getNet_house_id() {
            return net_house_id;
        }

        public void setNet_house_id(String net_house_id) {
            this.net_house_id = net_house_id;
        }

        public String getLock_name() {
            return lock_name;
        }

        public void setLock_name(String lock_name) {
            this.lock_name = lock_name;
        }

        /**
         * Declared among the accessors rather than with the other fields; since it has no
         * initializer, its position changes neither its default of null nor how the accessors
         * reach it.
         */
        private String net_house_id;

        public String getHouse_type() {
            return house_type;
        }

        public void setHouse_type(String house_type) {
            this.house_type = house_type;
        }

        /**
         * Boolean properties use the is prefix, so under JavaBeans naming the property read by
         * isHouse_completion is house_completion, matching the field.
         */
        public boolean isHouse_completion() {
            return house_completion;
        }

        public void setHouse_completion(boolean house_completion) {
            this.house_completion = house_completion;
        }

        public String getNo_property_credentice_id() {
            return no_property_credentice_id;
        }

        public void setNo_property_credentice_id(String no_property_credentice_id) {
            this.no_property_credentice_id = no_property_credentice_id;
        }

        public String getOperate_id() {
            return operate_id;
        }

        public void setOperate_id(String operate_id) {
            this.operate_id = operate_id;
        }

        public String getHouse_property_id() {
            return house_property_id;
        }

        public void setHouse_property_id(String house_property_id) {
            this.house_property_id = house_property_id;
        }

        public boolean isProperty_completion() {
            return property_completion;
        }

        public void setProperty_completion(boolean property_completion) {
            this.property_completion = property_completion;
        }

        public String getPrice_holiday() {
            return price_holiday;
        }

        public void setPrice_holiday(String price_holiday) {
            this.price_holiday = price_holiday;
        }

        public String getHouse_source() {
            return house_source;
        }

        public void setHouse_source(String house_source) {
            this.house_source = house_source;
        }

        public Object getSequence_id() {
            return sequence_id;
        }

        public void setSequence_id(Object sequence_id) {
            this.sequence_id = sequence_id;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public boolean isLocation_completion() {
            return location_completion;
        }

        public void setLocation_completion(boolean location_completion) {
            this.location_completion = location_completion;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public Object getHouse_protocol() {
            return house_protocol;
        }

        public void setHouse_protocol(Object house_protocol) {
            this.house_protocol = house_protocol;
        }

        public Object getBiz_sequence_id() {
            return biz_sequence_id;
        }

        public void setBiz_sequence_id(Object biz_sequence_id) {
            this.biz_sequence_id = biz_sequence_id;
        }

        public String getHouse_latitude() {
            return house_latitude;
        }

        public void setHouse_latitude(String house_latitude) {
            this.house_latitude = house_latitude;
        }

        public String getLock_type() {
            return lock_type;
        }

        public void setLock_type(String lock_type) {
            this.lock_type = lock_type;
        }

        public String getNet_house_street() {
            return net_house_street;
        }

        public void setNet_house_street(String net_house_street) {
            this.net_house_street = net_house_street;
        }

        public String getHouse_acreage() {
            return house_acreage;
        }

        public void setHouse_acreage(String house_acreage) {
            this.house_acreage = house_acreage;
        }

        public String getNet_house_name() {
            return net_house_name;
        }

        public void setNet_house_name(String net_house_name) {
            this.net_house_name = net_house_name;
        }

        public boolean isName_completion() {
            return name_completion;
        }

        public void setName_completion(boolean name_completion) {
            this.name_completion = name_completion;
        }


        public String getNet_house_provinces() {
            return net_house_provinces;
        }

        public void setNet_house_provinces(String net_house_provinces) {
            this.net_house_provinces = net_house_provinces;
        }

        public String getNet_house_city() {
            return net_house_city;
        }

        public void setNet_house_city(String net_house_city) {
            this.net_house_city = net_house_city;
        }

        public String getHouse_facility() {
            return house_facility;
        }

        public void setHouse_facility(String house_facility) {
            this.house_facility = house_facility;
        }

        public String getHouse_property_nation() {
            return house_property_nation;
        }

        public void setHouse_property_nation(String house_property_nation) {
            this.house_property_nation = house_property_nation;
        }

        public String getHouse_num() {
            return house_num;
        }

        public void setHouse_num(String house_num) {
            this.house_num = house_num;
        }

        public String getPrice_common() {
            return price_common;
        }

        public void setPrice_common(String price_common) {
            this.price_common = price_common;
        }

        public String getHouse_bed_num() {
            return house_bed_num;
        }

        public void setHouse_bed_num(String house_bed_num) {
            this.house_bed_num = house_bed_num;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }


        public String getHouse_basic_declare() {
            return house_basic_declare;
        }

        public void setHouse_basic_declare(String house_basic_declare) {
            this.house_basic_declare = house_basic_declare;
        }

        public String getHouse_property_id_type() {
            return house_property_id_type;
        }

        public void setHouse_property_id_type(String house_property_id_type) {
            this.house_property_id_type = house_property_id_type;
        }

        public String getHouse_rentout_type() {
            return house_rentout_type;
        }

        public void setHouse_rentout_type(String house_rentout_type) {
            this.house_rentout_type = house_rentout_type;
        }

        public String getHouse_property_type() {
            return house_property_type;
        }

        public void setHouse_property_type(String house_property_type) {
            this.house_property_type = house_property_type;
        }

        public String getStop_date() {
            return stop_date;
        }

        public void setStop_date(String stop_date) {
            this.stop_date = stop_date;
        }

        public String getReside_num_max() {
            return reside_num_max;
        }

        public void setReside_num_max(String reside_num_max) {
            this.reside_num_max = reside_num_max;
        }


        public String getHouse_property_unit_name() {
            return house_property_unit_name;
        }

        public void setHouse_property_unit_name(String house_property_unit_name) {
            this.house_property_unit_name = house_property_unit_name;
        }

        public int getLock_id() {
            return lock_id;
        }

        public void setLock_id(int lock_id) {
            this.lock_id = lock_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getHouse_property_legal_person_id() {
            return house_property_legal_person_id;
        }

        public void setHouse_property_legal_person_id(String house_property_legal_person_id) {
            this.house_property_legal_person_id = house_property_legal_person_id;
        }

        public Object getNet_house_data_local_police_name() {
            return net_house_data_local_police_name;
        }

        public void setNet_house_data_local_police_name(Object net_house_data_local_police_name) {
            this.net_house_data_local_police_name = net_house_data_local_police_name;
        }

        public String getHouse_property_phone() {
            return house_property_phone;
        }

        public void setHouse_property_phone(String house_property_phone) {
            this.house_property_phone = house_property_phone;
        }


        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean's list.
         */
        public List<GroupListBean> getGroup_list() {
            return group_list;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here; passing null clears the field.
         */
        public void setGroup_list(List<GroupListBean> group_list) {
            this.group_list = group_list;
        }

        public List<HousePhotoBean> getHouse_photo() {
            return house_photo;
        }

        public void setHouse_photo(List<HousePhotoBean> house_photo) {
            this.house_photo = house_photo;
        }


        /**
         * One entry of house_photo. It carries its own net_house_id, which nothing here checks
         * against the enclosing record's net_house_id, and unlike GroupListBean it does not
         * implement Serializable.
         */
        public static class HousePhotoBean {

            private String id;
            private String net_house_id;
            private String house_photo;
            /**
             * create_time and head_pic are Object, whereas DataObjectBean's head_pic is a String,
             * so copying a photo's head_pic into the record needs a type check or conversion.
             */
            private Object create_time;
            private Object head_pic;

            public String getNet_house_id() {
                return net_house_id;
            }

            public void setNet_house_id(String net_house_id) {
                this.net_house_id = net_house_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

            public String getHouse_photo() {
                return house_photo;
            }

            public void setHouse_photo(String house_photo) {
                this.house_photo = house_photo;
            }

            public Object getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(Object head_pic) {
                this.head_pic = head_pic;
            }
        }

        /**
         * The only type here that implements Serializable, so a group entry can pass through Java
         * serialization on its own, while writing a DataObjectBean or NetHouseBean with
         * ObjectOutputStream throws NotSerializableException. It declares no serialVersionUID, so
         * the JVM computes one from the class shape, and changing its members changes that value
         * and stops older serialized copies from being read back.
         */
        public static class GroupListBean implements Serializable {

            private String id;
            private String group_name;

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
