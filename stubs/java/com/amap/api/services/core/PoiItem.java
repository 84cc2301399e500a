// Stand-in for AMap search's PoiItem (only a listener parameter type here).
package com.amap.api.services.core;

public class PoiItem {
}
