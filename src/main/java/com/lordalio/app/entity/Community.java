/*
 * Holds a community's id, name, coordinates and carport count for display, plus a map Marker set
 * later; only the marker can change.
 */
package com.lordalio.app.entity;

import com.amap.api.maps.model.Marker;

/** A residential community / parking lot. */
public class Community {
    private Integer communityId;
    private String name;
    /**
     * Primitive doubles read as 0.0, not null, when missing.
     */
    private double latitude;
    private double longitude;
    private int carportCount;
    private transient Marker marker;

    public Integer getCommunityId() {
        return communityId;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getCarportCount() {
        return carportCount;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
