/*
 * Holds a dataObject with a list of house groups, each an id and a group_name. Only ListBean is
 * Serializable; GroupBean and its DataObjectBean are not, so only group entries, or lists of them,
 * can be written to an Intent.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.io.Serializable;
import java.util.List;

public class GroupBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A house group; the lists travel in Intents ("house_group").
         */
        public static class ListBean implements Serializable {

            private String id;
            private String group_name;

            public String getId() {
                return id;
            }

            public String getGroup_name() {
                return group_name;
            }
        }
    }
}
