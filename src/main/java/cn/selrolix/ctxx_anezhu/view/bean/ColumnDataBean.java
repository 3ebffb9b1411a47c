package cn.selrolix.ctxx_anezhu.view.bean;

public class ColumnDataBean {

    private String name;
    private String id;

    public ColumnDataBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

}
