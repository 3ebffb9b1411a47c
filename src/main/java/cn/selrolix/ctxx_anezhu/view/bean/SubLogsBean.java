package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class SubLogsBean {

    private DataObjectBean dataObject;

    public DataObjectBean getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
