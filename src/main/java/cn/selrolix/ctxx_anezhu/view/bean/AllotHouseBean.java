/*
 * Holds groups of houses: each group has an id, a name, a group tick flag and a list of children,
 * and each child carries a house id, a name and a checked flag. Nothing in the class assigns these
 * fields except setGroupChecked, so the rest keep Java defaults (null or false) unless filled from
 * outside.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class AllotHouseBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private String groupId;
        private String groupName;
        private boolean groupChecked;
        /**
         * Not initialised here, so it is null until filled.
         */
        private List<ChildrenBean> children;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupChecked(boolean groupChecked) {
            this.groupChecked = groupChecked;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String net_house_id;
            private String net_house_name;
            private boolean checked;

            public String getNet_house_id() {
                return net_house_id;
            }

            public String getNet_house_name() {
                return net_house_name;
            }

            public boolean isChecked() {
                return checked;
            }
        }
    }
}
