package com.lordalio.app.entity;

/** Form of "become a carport owner"; field names are the request parameters. */
public class AddCarportRequest {
    private int layer;
    private Integer communityId;
    private String name;
    private Integer carportNumber;
    private String userId;
    private String lockMac;
    private String area;
    private String carportArbitration;
    private String carportBillPhoto;
    private String carportPhoto;
    private String photo;

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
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

    public Integer getCarportNumber() {
        return carportNumber;
    }

    public void setCarportNumber(Integer carportNumber) {
        this.carportNumber = carportNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCarportArbitration() {
        return carportArbitration;
    }

    public void setCarportArbitration(String carportArbitration) {
        this.carportArbitration = carportArbitration;
    }

    public String getCarportBillPhoto() {
        return carportBillPhoto;
    }

    public void setCarportBillPhoto(String carportBillPhoto) {
        this.carportBillPhoto = carportBillPhoto;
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
}
