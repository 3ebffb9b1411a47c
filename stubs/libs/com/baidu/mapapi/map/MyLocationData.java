// Stand-in for Baidu's MyLocationData: the user's position shown on the map.
package com.baidu.mapapi.map;

public class MyLocationData {
    public final double latitude;
    public final double longitude;

    MyLocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
    }

    public static class Builder {
        private double latitude;
        private double longitude;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        // the stand-in map draws the position only, without its accuracy circle or heading
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
