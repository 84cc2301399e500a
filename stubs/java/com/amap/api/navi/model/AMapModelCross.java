// Stand-in for AMap navigation's AMapModelCross (a listener parameter type only).
package com.amap.api.navi.model;

public class AMapModelCross {
}
