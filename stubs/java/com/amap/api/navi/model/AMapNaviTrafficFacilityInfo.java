// Stand-in for AMap navigation's AMapNaviTrafficFacilityInfo (a listener parameter type only).
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
