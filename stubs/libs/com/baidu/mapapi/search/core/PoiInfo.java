// Stand-in for Baidu search's PoiInfo: a found place's name and address.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    private final String name;
    private final String address;

    public PoiInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
