/*
 * Describes one parking space, plus a map marker the client attaches after the object is built.
 * The owner, community, name, number, layer, area, lock, photos, arbitration and pricing template
 * have setters. Coordinates, statuses, times, battery and the carport name and note are read-only
 * here, so they only get values when the object is constructed from data. The class is
 * Serializable so it can travel inside OrderDetail, and the marker is transient so it stays out of
 * that serialization.
 */
package com.lordalio.app.entity;

import com.amap.api.maps.model.Marker;
import java.io.Serializable;
import java.util.Date;

/** A parking space. auditStatus "0" review/"1" approved/"2" rejected; share 1 = shared with this user; marker is map-only. */
public class CarportDetail implements Serializable {
    /**
     * carportId is a primitive int, so a missing id reads as 0 rather than null, and callers
     * cannot tell the two apart.
     */
    private int carportId;
    /**
     * userId and communityId are boxed, so they may be null when absent and throw if unboxed.
     */
    private Integer userId;
    private Integer communityId;
    private String name;
    private String carportName;
    private Integer carportNumber;
    /**
     * layer is primitive and defaults to 0 when absent.
     */
    private int layer;
    private String area;
    private String lockMac;
    /**
     * Latitude and longitude are boxed Doubles with no setters, and unboxing either while it is
     * null throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String carportPhoto;
    private String photo;
    private String carportArbitration;
    private String calculateNote;
    private Integer calculateTemplateId;
    /**
     * auditStatus, rentOutStatus and status are String codes, so compare them with equals, not ==.
     */
    private String auditStatus;
    private String rentOutStatus;
    private String status;
    private Integer share;
    /**
     * ferventStatus is a primitive int defaulting to 0.
     */
    private int ferventStatus;
    private Date startTime;
    private Date endTime;
    private String electricity;
    private String endUseTime;
    /**
     * transient keeps the Marker out of serialization, so a copy that has been serialized and read
     * back has a null marker until setMarker is called again.
     */
    private transient Marker marker;

    public int getCarportId() {
        return carportId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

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

    public String getCarportName() {
        return carportName;
    }

    public Integer getCarportNumber() {
        return carportNumber;
    }

    public void setCarportNumber(Integer carportNumber) {
        this.carportNumber = carportNumber;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getCarportPhoto() {
        return carportPhoto;
    }

    public void setCarportPhoto(String carportPhoto) {
        this.carportPhoto = carportPhoto;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCarportArbitration() {
        return carportArbitration;
    }

    public void setCarportArbitration(String carportArbitration) {
        this.carportArbitration = carportArbitration;
    }

    public String getCalculateNote() {
        return calculateNote;
    }

    public Integer getCalculateTemplateId() {
        return calculateTemplateId;
    }

    public void setCalculateTemplateId(Integer calculateTemplateId) {
        this.calculateTemplateId = calculateTemplateId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getRentOutStatus() {
        return rentOutStatus;
    }

    public String getStatus() {
        return status;
    }

    public Integer getShare() {
        return share;
    }

    public int getFerventStatus() {
        return ferventStatus;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getElectricity() {
        return electricity;
    }

    public String getEndUseTime() {
        return endUseTime;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
