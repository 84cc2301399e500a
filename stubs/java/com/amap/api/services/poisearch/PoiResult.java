// Stand-in for AMap search's PoiResult (only a listener parameter type here).
package com.amap.api.services.poisearch;

public class PoiResult {
}
