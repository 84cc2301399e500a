// Stand-in for AMap's Projection: Web-Mercator mapping around the camera target, 256*2^zoom pixels per world.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Ignores the camera's tilt and bearing, unlike AMap, whose projection follows a rotated or tilted
 * map.
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) { this.map = map; }

    private static double mx(double lng) { return (lng + 180) / 360; }

    private static double my(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng p) {
        LatLng t = map.getCameraPosition().target;
        double w = map.worldSize();
        Point c = map.center();
        return new Point((int) Math.round(c.x + (mx(p.longitude) - mx(t.longitude)) * w),
                (int) Math.round(c.y + (my(p.latitude) - my(t.latitude)) * w));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng t = map.getCameraPosition().target;
        double w = map.worldSize();
        Point c = map.center();
        double x = mx(t.longitude) + (p.x - c.x) / w;
        double y = my(t.latitude) + (p.y - c.y) / w;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, x * 360 - 180);
    }
}
