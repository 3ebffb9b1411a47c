package cn.selrolix.ctxx_anezhu.view.bean;

import java.io.Serializable;

public class PlaceBean implements Serializable {

    private String name;
    private String isChek;

    public PlaceBean(String name, String isChek) {
        this.name = name;
        this.isChek = isChek;
    }

    public String getName() {
        return name;
    }

    public String getIsChek() {
        return isChek;
    }

}
