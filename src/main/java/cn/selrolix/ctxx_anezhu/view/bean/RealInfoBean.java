/*
 * Holds the menu tree as data only. Each entry pairs one parent with its list of children. Nothing
 * in these classes assigns a field, so every value keeps its default (null, 0 or false) until the
 * fields are written from outside.
 */
package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

/**
 * A role's menu permissions: parent menus (fu) with their child menus (zi), checked = held.
 */
public class RealInfoBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private FuBean fu;
        private List<ZiBean> zi;

        public FuBean getFu() {
            return fu;
        }

        public List<ZiBean> getZi() {
            return zi;
        }

        public static class FuBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ZiBean {

            private int id;
            private String name;
            /**
             * This is the only flag in the tree. A parent has no checked flag of its own, only an
             * id and a name.
             */
            private boolean checked;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }
        }
    }
}
