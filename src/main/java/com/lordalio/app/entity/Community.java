package com.lordalio.app.entity;

import com.amap.api.maps.model.Marker;

/** A residential community / parking lot. */
public class Community {
    private Integer communityId;
    private String name;
    private double latitude;
    private double longitude;
    private int carportCount;
    private transient Marker marker;

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getCarportCount() {
        return carportCount;
    }

    public void setCarportCount(int carportCount) {
        this.carportCount = carportCount;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
