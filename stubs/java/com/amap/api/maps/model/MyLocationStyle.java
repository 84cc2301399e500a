// Stand-in for AMap's MyLocationStyle (the blue-dot style; nothing is drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor icon;
    private int strokeColor, fillColor;
    private float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor d) { icon = d; return this; }
    public MyLocationStyle strokeColor(int c) { strokeColor = c; return this; }
    public MyLocationStyle strokeWidth(float w) { strokeWidth = w; return this; }
    public MyLocationStyle radiusFillColor(int c) { fillColor = c; return this; }
}
