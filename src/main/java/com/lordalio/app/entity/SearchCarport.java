package com.lordalio.app.entity;

import com.amap.api.maps.model.Marker;
import java.util.List;

/** A parking lot found near a point, with its carports; distance in metres. */
public class SearchCarport {
    private String name;
    private Double latitude;
    private Double longitude;
    private int canUseCount;
    private int carportCount;
    private float distance;
    private List<CarportDetail> carportDetailList;
    private transient Marker marker;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public int getCanUseCount() {
        return canUseCount;
    }

    public void setCanUseCount(int canUseCount) {
        this.canUseCount = canUseCount;
    }

    public int getCarportCount() {
        return carportCount;
    }

    public void setCarportCount(int carportCount) {
        this.carportCount = carportCount;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public List<CarportDetail> getCarportDetailList() {
        return carportDetailList;
    }

    public void setCarportDetailList(List<CarportDetail> carportDetailList) {
        this.carportDetailList = carportDetailList;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
