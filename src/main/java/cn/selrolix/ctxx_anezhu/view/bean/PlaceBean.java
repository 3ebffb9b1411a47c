package cn.selrolix.ctxx_anezhu.view.bean;

import java.io.Serializable;

/**
 * A business place; isChek is its review state ("1" when newly picked). Passed in an Intent.
 */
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
}
