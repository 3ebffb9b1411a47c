package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class RealInfoBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {

        private Object fu;
        private List<ZiBean> zi;

        public Object getFu() {
            return fu;
        }

        public List<ZiBean> getZi() {
            return zi;
        }

        public static class ZiBean {
        }
    }
}
