// Stand-in for AMap navigation's AMapNaviCross (a listener parameter type only).
package com.amap.api.navi.model;

public class AMapNaviCross {
}
