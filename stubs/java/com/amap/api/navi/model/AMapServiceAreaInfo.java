// Stand-in for AMap navigation's AMapServiceAreaInfo (a listener parameter type only).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
