// Stand-in for AMap's Marker: keeps position (or a fixed screen point), object, icon, title and info-window state.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private volatile LatLng position;
    private volatile Point pixels;
    private Object object;
    private Animation animation;
    private volatile boolean infoWindowShown, removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.position = options.position != null ? options.position : map.getCameraPosition().target;
    }

    public LatLng getPosition() {
        Point p = pixels;
        return p != null ? map.getProjection().fromScreenLocation(p) : position;
    }

    public void setPosition(LatLng latLng) { position = latLng; pixels = null; }

    /** Pins the marker to a screen point: it no longer follows the map. */
    public void setPositionByPixels(int x, int y) { pixels = new Point(x, y); }

    public Object getObject() { return object; }
    public void setObject(Object o) { object = o; }
    public String getTitle() { return options.title; }
    public String getSnippet() { return options.snippet; }
    public BitmapDescriptor getIcon() { return options.icon; }

    public void showInfoWindow() {
        if (removed) return;
        for (Marker m : map.getMapScreenMarkers()) if (m != this) m.hideInfoWindow();
        infoWindowShown = true;
    }

    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    public boolean isRemoved() { return removed; }

    public void setAnimation(Animation a) { animation = a; }

    /** Starts the animation, if one is set (the stand-in map draws none). */
    public boolean startAnimation() {
        return animation != null;
    }
}
