/*
 * Holds one annual-inspection order as a plain mutable bean: every field is a String with a
 * matching getter and setter, so the object is filled field by field and read back unchanged, with
 * no validation, defaults or derived values of its own.
 */
package com.lordalio.app.entity;

/** A car annual-inspection order; field names are the request parameters. */
public class CarInspection {
    /**
     * type is free text here, and this class enforces no set of allowed values, so any check must
     * be made by the caller.
     */
    private String type;
    private String plate;
    private String name;
    private String phone;
    /**
     * The three photo fields hold Strings only, not image data, so whatever reference the caller
     * stores is passed on as it is.
     */
    private String travelLicenseFrontPhoto;
    private String travelLicenseBackPhoto;
    private String insurancePhoto;
    /**
     * remarks, city and address stay null until set, because the class has no constructor that
     * fills them.
     */
    private String remarks;
    private String city;
    private String address;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTravelLicenseFrontPhoto() {
        return travelLicenseFrontPhoto;
    }

    public void setTravelLicenseFrontPhoto(String travelLicenseFrontPhoto) {
        this.travelLicenseFrontPhoto = travelLicenseFrontPhoto;
    }

    public String getTravelLicenseBackPhoto() {
        return travelLicenseBackPhoto;
    }

    public void setTravelLicenseBackPhoto(String travelLicenseBackPhoto) {
        this.travelLicenseBackPhoto = travelLicenseBackPhoto;
    }

    public String getInsurancePhoto() {
        return insurancePhoto;
    }

    public void setInsurancePhoto(String insurancePhoto) {
        this.insurancePhoto = insurancePhoto;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
