/*
 * Holds a reply listing roles, each reduced to an int id and a name. An id that is never assigned
 * reads as 0.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class RoleBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
