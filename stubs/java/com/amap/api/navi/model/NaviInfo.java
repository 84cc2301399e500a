// Stand-in for AMap navigation's NaviInfo (a listener parameter type only).
package com.amap.api.navi.model;

public class NaviInfo {
}
