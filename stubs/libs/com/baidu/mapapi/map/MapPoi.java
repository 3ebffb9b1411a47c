// Stand-in for Baidu's MapPoi: a named place on the map.
package com.baidu.mapapi.map;

public class MapPoi {
    private final String name;

    MapPoi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
