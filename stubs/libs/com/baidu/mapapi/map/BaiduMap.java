// Stand-in for Baidu's BaiduMap: keeps the map's status and the user's location for its MapView to draw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private boolean myLocationEnabled;
    private MapStatus status = new MapStatus.Builder().build();
    private MyLocationData locationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    // the stand-in draws one kind of map
    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    // the stand-in map has no places to click
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        view.invalidate();
    }

    /** Applied at once: the stand-in draws no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** The user's position, or null when none is set or showing it is off. */
    MyLocationData shownLocation() {
        return myLocationEnabled ? locationData : null;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }
}
