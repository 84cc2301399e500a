// Stand-in for AMap navigation's NaviInfo: the current point of the emulated drive.
package com.amap.api.navi.model;

public class NaviInfo {
    private final NaviLatLng coord;

    public NaviInfo(NaviLatLng coord) {
        this.coord = coord;
    }

    public NaviLatLng getCoord() { return coord; }
}
