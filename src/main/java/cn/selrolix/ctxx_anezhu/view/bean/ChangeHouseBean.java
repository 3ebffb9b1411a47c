/*
 * Holds one parsed server response: a status made of result, message and error code strings, plus
 * a list of DataObjectBean entries. Each entry describes one house with its price, lock, stay and
 * state fields and a nested list of HousePhotoBean photo records. Every class here is a plain
 * holder: getters return the stored reference and setters overwrite it, with no checks or defaults
 * beyond Java's own. Field names mirror the snake_case keys of the sample response kept in the
 * comments. A reader walks getDataObject(), then each entry's getHouse_photo().
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class ChangeHouseBean {


    /**
     * result : success
     * message : ok
     * errorCode : 000
     * dataObject : [{"house_num":"2","house_bed_num":"0","reside_num_max":null,"head_pic":"","house_use_state":"1","orderList":[],"house_photo":[{"id":null,"net_house_id":"5","house_photo":"5_e9f697e675f74307adbda682585e5262.jpg","head_pic":null,"create_time":null},{"id":null,"net_house_id":"5","house_photo":"5_a742e8452c6b4f2585878cf01018357e.jpg","head_pic":null,"create_time":null},{"id":null,"net_house_id":"5","house_photo":"5_1e4272351858459284584e49147048b9.jpg","head_pic":null,"create_time":null},{"id":null,"net_house_id":"5","house_photo":"5_dea1012f4eff470b9564c6718df4a14c.jpg","head_pic":null,"create_time":null},{"id":null,"net_house_id":"5","house_photo":"5_becad5c3d09b49ad97778099124970c5.jpg","head_pic":null,"create_time":null}],"net_house_addr_name":null,"room_id":"0","lock_name":null,"lock_id":0,"lock_type":null,"reside_date":null,"reside_retreat_date_today":"1","reside_retreat_date":null,"check_state":null,"order_id":null,"price":"234","net_house_id":"5","tonight_order":null,"date":"2019-06-10"}]
     */

    private String result;
    /**
     * Free-text status that goes with result; the sample pairs ok with success.
     */
    private String message;
    /**
     * Kept as a String rather than a number, so a code with leading zeros keeps its digits; the
     * sample 000 would become 0 if parsed to int.
     */
    private String errorCode;
    /**
     * Null until setDataObject is called, so code that loops over it must check for null first; an
     * empty list means the response carried no house entries.
     */
    private List<DataObjectBean> dataObject;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    /**
     * Stores the given list as is; passing null clears the entries.
     */
    public void setDataObject(List<DataObjectBean> dataObject) {
        this.dataObject = dataObject;
    }

    /**
     * One house entry. Number-like values such as price, house_num and net_house_id are Strings,
     * so arithmetic or ordering needs an explicit parse: the sample price 234 arrives as the text
     * 234. Fields typed Object hold whatever value was assigned and are null in the sample, so a
     * caller must check the type before casting.
     */
    public static class DataObjectBean {
        /**
         * house_num : 2
         * house_bed_num : 0
         * reside_num_max : null
         * head_pic :
         * house_use_state : 1
         * orderList : []
         * house_photo : [{"id":null,"net_house_id":"5","house_photo":"5_e9f697e675f74307adbda682585e5262.jpg","head_pic":null,"create_time":null},{"id":null,"net_house_id":"5","house_photo":"5_a742e8452c6b4f2585878cf01018357e.jpg","head_pic":null,"create_time":null},{"id":null,"net_house_id":"5","house_photo":"5_1e4272351858459284584e49147048b9.jpg","head_pic":null,"create_time":null},{"id":null,"net_house_id":"5","house_photo":"5_dea1012f4eff470b9564c6718df4a14c.jpg","head_pic":null,"create_time":null},{"id":null,"net_house_id":"5","house_photo":"5_becad5c3d09b49ad97778099124970c5.jpg","head_pic":null,"create_time":null}]
         * net_house_addr_name : null
         * room_id : 0
         * lock_name : null
         * lock_id : 0
         * lock_type : null
         * reside_date : null
         * reside_retreat_date_today : 1
         * reside_retreat_date : null
         * check_state : null
         * order_id : null
         * price : 234
         * net_house_id : 5
         * tonight_order : null
         * date : 2019-06-10
         */

        private String house_num;
        private String house_bed_num;
        private Object reside_num_max;
        private String head_pic;
        private String house_use_state;
        private Object net_house_addr_name;
        private String room_id;
        private String lock_name;
        /**
         * Primitive int, so an entry whose lock id was never set reads as 0, the same value the
         * sample carries; 0 cannot be told apart from absent.
         */
        private int lock_id;
        private String lock_type;
        private Object reside_date;
        private String reside_retreat_date_today;
        private Object reside_retreat_date;
        private Object check_state;
        private Object order_id;
        private String price;
        /**
         * Not among the keys of the sample above, so it stays null unless setNet_house_name is
         * called.
         */
        private String net_house_name;
        private String net_house_id;
        private Object tonight_order;
        private String date;
        /**
         * Wildcard-typed list: its elements come back as Object and the sample list is empty, so
         * any reader has to cast each element.
         */
        private List<?> orderList;
        /**
         * Nested photo records for this house; in the sample each record repeats the parent
         * entry's net_house_id, which links the two.
         */
        private List<HousePhotoBean> house_photo;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Object getTonight_order() {
            return tonight_order;
        }

        public void setTonight_order(Object tonight_order) {
            this.tonight_order = tonight_order;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Object getOrder_id() {
            return order_id;
        }

        public void setOrder_id(Object order_id) {
            this.order_id = order_id;
        }

        public Object getCheck_state() {
            return check_state;
        }

        public void setCheck_state(Object check_state) {
            this.check_state = check_state;
        }

        public Object getReside_retreat_date() {
            return reside_retreat_date;
        }

        public void setReside_retreat_date(Object reside_retreat_date) {
            this.reside_retreat_date = reside_retreat_date;
        }

        public String getReside_retreat_date_today() {
            return reside_retreat_date_today;
        }

        public void setReside_retreat_date_today(String reside_retreat_date_today) {
            this.reside_retreat_date_today = reside_retreat_date_today;
        }

        public Object getReside_date() {
            return reside_date;
        }

        public void setReside_date(Object reside_date) {
            this.reside_date = reside_date;
        }

        public String getLock_type() {
            return lock_type;
        }

        public void setLock_type(String lock_type) {
            this.lock_type = lock_type;
        }

        public int getLock_id() {
            return lock_id;
        }

        public void setLock_id(int lock_id) {
            this.lock_id = lock_id;
        }

        public String getLock_name() {
            return lock_name;
        }

        public void setLock_name(String lock_name) {
            this.lock_name = lock_name;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public Object getNet_house_addr_name() {
            return net_house_addr_name;
        }

        public void setNet_house_addr_name(Object net_house_addr_name) {
            this.net_house_addr_name = net_house_addr_name;
        }

        public String getHouse_num() {
            return house_num;
        }

        public void setHouse_num(String house_num) {
            this.house_num = house_num;
        }

        public String getHouse_bed_num() {
            return house_bed_num;
        }

        public void setHouse_bed_num(String house_bed_num) {
            this.house_bed_num = house_bed_num;
        }

        public Object getReside_num_max() {
            return reside_num_max;
        }

        public void setReside_num_max(Object reside_num_max) {
            this.reside_num_max = reside_num_max;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getHouse_use_state() {
            return house_use_state;
        }

        public void setHouse_use_state(String house_use_state) {
            this.house_use_state = house_use_state;
        }

        /**
         * The element type is unknown through List<?>, so nothing except null can be added through
         * the returned list.
         */
        public List<?> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<?> orderList) {
            this.orderList = orderList;
        }

        /**
         * Returns the live list or null if never set; callers must check for null before
         * iterating.
         */
        public List<HousePhotoBean> getHouse_photo() {
            return house_photo;
        }

        public void setHouse_photo(List<HousePhotoBean> house_photo) {
            this.house_photo = house_photo;
        }

        /**
         * One photo record linked to its house through net_house_id. house_photo holds a file name
         * string, while id, head_pic and create_time are typed Object and null in the sample.
         */
        public static class HousePhotoBean {
            /**
             * id : null
             * net_house_id : 5
             * house_photo : 5_e9f697e675f74307adbda682585e5262.jpg
             * head_pic : null
             * create_time : null
             */

            private Object id;
            private String net_house_id;
            private String house_photo;
            private Object head_pic;
            private Object create_time;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getNet_house_id() {
                return net_house_id;
            }

            public void setNet_house_id(String net_house_id) {
                this.net_house_id = net_house_id;
            }

            /**
             * In the sample this holds only a file name ending in .jpg, with no directory part, so
             * any path or address has to be built by the caller.
             */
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

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }
        }
    }
}
