package cn.selrolix.ctxx_anezhu.view.bean;

import java.util.List;

public class LockBrandListBean {

    private List<DataObjectBean> dataObject;

    public List<DataObjectBean> getDataObject() {
        return dataObject;
    }

    public static class DataObjectBean {
    }
}
