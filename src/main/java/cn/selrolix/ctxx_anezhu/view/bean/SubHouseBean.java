/*
 * Holds a reply listing houses by name, group name and photo, all text. house_photo is only the
 * string from the reply; no image is loaded here.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class SubHouseBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String net_house_name;
        private String group_name;
        private String house_photo;

        public String getNet_house_name() {
            return net_house_name;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getHouse_photo() {
            return house_photo;
        }
    }
}
