/*
 * The reply carries two lists: roles, whose items have an id and a name, and operatorRoles, whose
 * items have a rid and a name. They are separate types, and nothing in this class links one list
 * to the other.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class SubRoleBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private List<RolesBean> roles;
        /**
         * Either list reads null, not empty, until it is assigned, so callers must check before
         * iterating.
         */
        private List<OperatorRolesBean> operatorRoles;

        public List<RolesBean> getRoles() {
            return roles;
        }

        public List<OperatorRolesBean> getOperatorRoles() {
            return operatorRoles;
        }

        public static class RolesBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A role given to the sub-account: its id and name.
         */
        public static class OperatorRolesBean {

            private int rid;
            private String name;

            public int getRid() {
                return rid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
