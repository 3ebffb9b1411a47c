package cn.selrolix.ctxx_anezhu.view.bean;

/**
 * A row title of the room-state board: house name and id.
 */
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
