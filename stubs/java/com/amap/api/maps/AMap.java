// Stand-in for AMap's map controller: keeps the camera and the markers, projects with a Web-Mercator mapping and fires the listeners.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.924, 116.398), 10f, 0f, 0f);
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Point centerPoint;
    /** Handed to the app's LocationSource (which moves the map only while it holds one); the stand-in draws no my-location dot. */
    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    /**
     * The style is dropped, unlike AMap, which uses it to draw the my-location marker.
     */
    public void setMyLocationStyle(MyLocationStyle style) { }

    public void setLocationSource(LocationSource source) {
        if (source == locationSource) return;
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        if (source != null && myLocationEnabled) source.activate(myLocationListener);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(myLocationListener);
        else locationSource.deactivate();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : Math.max(3f, Math.min(20f, update.zoom));
        camera = new CameraPosition(target, zoom, 0f, 0f);
        final CameraPosition pos = camera;
        main.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener l = cameraListener;
                if (l != null) {
                    l.onCameraChange(pos);
                    l.onCameraChangeFinish(pos);
                }
            }
        });
    }

    /**
     * The camera jumps at once, with one onCameraChange and one onCameraChangeFinish, unlike AMap,
     * which animates the move.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        return m;
    }

    /** The markers currently on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Markers that are off screen are listed too, unlike AMap, which gives only those in the
        // visible area.
        List<Marker> list = new ArrayList<>();
        for (Marker m : markers) {
            if (m.isRemoved()) markers.remove(m);
            else list.add(m);
        }
        return list;
    }

    public Projection getProjection() { return new Projection(this); }

    public void setPointToCenter(int x, int y) { centerPoint = new Point(x, y); }

    /** Meters per screen pixel at the camera target and zoom. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    Point center() {
        return centerPoint != null ? new Point(centerPoint) : new Point(view.getWidth() / 2, view.getHeight() / 2);
    }

    double worldSize() { return 256 * Math.pow(2, camera.zoom); }

    /** A tap on the MapView at (x, y): hits a marker, else the shown info window above a marker. */
    void onTap(float x, float y) {
        Projection p = getProjection();
        List<Marker> list = getMapScreenMarkers();
        for (int i = list.size() - 1; i >= 0; i--) {
            Marker m = list.get(i);
            Point s = p.toScreenLocation(m.getPosition());
            float dx = x - s.x, dy = y - s.y;
            // A tap counts as a hit within 30 pixels of the marker's projected point whatever its
            // icon's size, unlike AMap, which tests the drawn icon.
            if (dx * dx + dy * dy <= 30 * 30) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) m.showInfoWindow();
                return;
            }
        }
        for (Marker m : list) {
            if (!m.isInfoWindowShown()) continue;
            Point s = p.toScreenLocation(m.getPosition());
            if (Math.abs(x - s.x) <= 80 && y - s.y >= -100 && y - s.y < -30) {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(m);
                return;
            }
        }
    }
}
