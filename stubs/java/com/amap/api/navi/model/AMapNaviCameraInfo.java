// Stand-in for AMap navigation's AMapNaviCameraInfo (a listener parameter type only).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
