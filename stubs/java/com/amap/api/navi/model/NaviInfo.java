// Stand-in for AMap navigation's NaviInfo: remaining distance/time and the current point of the emulated drive.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance, pathRetainTime;
    private final NaviLatLng coord;

    public NaviInfo(int pathRetainDistance, int pathRetainTime, NaviLatLng coord) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.coord = coord;
    }

    public int getPathRetainDistance() { return pathRetainDistance; }
    public int getPathRetainTime() { return pathRetainTime; }
    public NaviLatLng getCoord() { return coord; }
}
