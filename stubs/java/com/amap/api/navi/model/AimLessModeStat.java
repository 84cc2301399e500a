// Stand-in for AMap navigation's AimLessModeStat (a listener parameter type only).
package com.amap.api.navi.model;

public class AimLessModeStat {
}
