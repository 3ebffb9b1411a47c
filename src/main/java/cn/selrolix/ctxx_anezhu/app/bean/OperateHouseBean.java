/*
 * Read-only holder of a house-list answer: dataObject wraps a list of houses, each with an id,
 * name, address, lock fields and a list of photo objects. Values arrive only through
 * reflection-based parsing, which matches keys to these field names.
 */
package cn.selrolix.ctxx_anezhu.app.bean;

import java.util.List;

public class OperateHouseBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private List<ListBean> list;

        /**
         * Returns null, not an empty list, when the answer has no list key, so callers check
         * before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String net_house_id;
            private String net_house_name;
            private String net_house_addr;
            /**
             * An int, so a missing key reads as 0.
             */
            private int lock_id;
            private String lock_type;
            private String is_check;
            private List<HousePhotoBean> house_photo;

            public String getNet_house_id() {
                return net_house_id;
            }

            public String getNet_house_name() {
                return net_house_name;
            }

            public String getNet_house_addr() {
                return net_house_addr;
            }

            public int getLock_id() {
                return lock_id;
            }

            public String getLock_type() {
                return lock_type;
            }

            public String getIs_check() {
                return is_check;
            }

            public List<HousePhotoBean> getHouse_photo() {
                return house_photo;
            }

            /**
             * Each photo is an object with one field named like the list, so the JSON is a list of
             * objects with a house_photo key, not a list of strings.
             */
            public static class HousePhotoBean {

                private String house_photo;

                public String getHouse_photo() {
                    return house_photo;
                }
            }
        }
    }
}
