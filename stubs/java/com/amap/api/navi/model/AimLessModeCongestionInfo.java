// Stand-in for AMap navigation's AimLessModeCongestionInfo (a listener parameter type only).
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
