// Stand-in for AMap navigation's AMapNaviLocation.
package com.amap.api.navi.model;

/**
 * Carries no speed or bearing.
 */
public class AMapNaviLocation {
    private final NaviLatLng coord;

    public AMapNaviLocation(NaviLatLng coord) { this.coord = coord; }

    public NaviLatLng getCoord() { return coord; }
}
