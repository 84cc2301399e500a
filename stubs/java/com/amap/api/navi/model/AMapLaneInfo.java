// Stand-in for AMap navigation's AMapLaneInfo (a listener parameter type only).
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
