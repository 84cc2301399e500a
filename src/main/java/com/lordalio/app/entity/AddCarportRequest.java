/*
 * Write-only holder: every field has a setter and none has a getter, so the values leave the
 * object only through code that reads fields directly. layer is a primitive and defaults to 0. The
 * boxed communityId and carportNumber stay null until set, which keeps an unset number distinct
 * from zero.
 */
package com.lordalio.app.entity;

/** Form of "become a carport owner"; field names are the request parameters. */
public class AddCarportRequest {
    /**
     * A primitive int, so a request that never calls setLayer still carries 0 rather than null.
     */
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

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCarportNumber(Integer carportNumber) {
        this.carportNumber = carportNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCarportArbitration(String carportArbitration) {
        this.carportArbitration = carportArbitration;
    }

    public void setCarportBillPhoto(String carportBillPhoto) {
        this.carportBillPhoto = carportBillPhoto;
    }

    public void setCarportPhoto(String carportPhoto) {
        this.carportPhoto = carportPhoto;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
