// Stand-in for AMap navigation's AMapNaviInfo (a listener parameter type only).
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
