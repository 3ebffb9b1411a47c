// Stand-in for Baidu location's LocationClientOption. Only "need address" has an effect here: the stand-in
// reports Android's last known fix once per request, in Android's own coordinates.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;

    public enum LocationMode { Hight_Accuracy }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationPoiList(boolean b) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int span) {
    }

    public void setOpenGps(boolean b) {
    }

    public void setLocationNotify(boolean b) {
    }

    public void setIsNeedLocationDescribe(boolean b) {
    }

    public void setIgnoreKillProcess(boolean b) {
    }

    public void SetIgnoreCacheException(boolean b) {
    }

    public void setEnableSimulateGps(boolean b) {
    }
}
