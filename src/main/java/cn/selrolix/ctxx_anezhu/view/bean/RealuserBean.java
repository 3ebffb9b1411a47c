package cn.selrolix.ctxx_anezhu.view.bean;

public class RealuserBean {

    private Object dataObject;

    public Object getDataObject() {
        return dataObject;
    }

}
