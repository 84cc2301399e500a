package com.lordalio.app.gaodemap.cluster;

import com.amap.api.maps.model.Marker;
import com.lordalio.app.entity.CarportDetail;

import java.util.List;

/**
 * One map marker of carports/carportNew: an aggregated area (level 2/3) or a lot (level 1) with
 * its carports. The marker is set on the map side and never travels.
 */
public class CarportMapData {
    private int level;
    private String key;
    private String name;
    private Double latitude;
    private Double longitude;
    private int totalCount;
    private int availableCount;
    private int rentOutCount;
    private String distance;
    private List<CarportDetail> carports;
    private transient Marker marker;

    public int getLevel() { return level; }

    public String getKey() { return key; }

    public String getName() { return name; }

    public Double getLatitude() { return latitude; }

    public Double getLongitude() { return longitude; }

    public int getTotalCount() { return totalCount; }

    public int getAvailableCount() { return availableCount; }

    public int getRentOutCount() { return rentOutCount; }

    /** Distance in metres, as text. */
    public String getDistance() { return distance; }

    public List<CarportDetail> getCarports() { return carports; }

    public Marker getMarker() { return marker; }

    public void setMarker(Marker marker) { this.marker = marker; }
}
