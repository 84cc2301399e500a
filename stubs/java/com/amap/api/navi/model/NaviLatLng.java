// Stand-in for AMap navigation's NaviLatLng.
package com.amap.api.navi.model;

public class NaviLatLng {
    private double latitude, longitude;

    public NaviLatLng() { }

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public void setLatitude(double v) { latitude = v; }
    public void setLongitude(double v) { longitude = v; }

    @Override
    public String toString() { return latitude + "," + longitude; }
}
