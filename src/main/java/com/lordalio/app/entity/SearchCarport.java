/*
 * Holds one lot near a searched point, with its coordinates, counts, distance and the carports in
 * it, plus a map Marker the client attaches later. Only the marker can be set; everything else is
 * read-only.
 */
package com.lordalio.app.entity;

import com.amap.api.maps.model.Marker;
import java.util.List;

/** A parking lot found near a point, with its carports; distance in metres. */
public class SearchCarport {
    private String name;
    /**
     * These boxed coordinates throw NullPointerException if unboxed while absent.
     */
    private Double latitude;
    private Double longitude;
    private int canUseCount;
    private int carportCount;
    private float distance;
    private List<CarportDetail> carportDetailList;
    /**
     * transient keeps the Marker out of serialization, so the marker is null after a round trip.
     */
    private transient Marker marker;

    public String getName() {
        return name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getCanUseCount() {
        return canUseCount;
    }

    public int getCarportCount() {
        return carportCount;
    }

    public float getDistance() {
        return distance;
    }

    public List<CarportDetail> getCarportDetailList() {
        return carportDetailList;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
