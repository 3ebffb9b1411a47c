// Stand-in for Baidu location's BDLocation: one fix (Android's Location) with its address when it was asked for.
package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;
    private String addrStr, country, province, city, district, street;

    BDLocation(Location fix, Address address) {
        // The coordinates are Android's as they come, with no conversion; Baidu's SDK reports
        // coordinates in its own coordinate type (GCJ-02 unless the option asks for BD-09).
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        radius = fix.getAccuracy();
        // This stub only ever gives 61 or 161, whereas the real BDLocation also carries error
        // codes such as 63 or 167 for failed attempts.
        locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        if (address != null) {
            addrStr = address.getAddressLine(0);
            country = address.getCountryName();
            province = address.getAdminArea();
            city = address.getLocality();
            district = address.getSubLocality();
            street = address.getThoroughfare();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
