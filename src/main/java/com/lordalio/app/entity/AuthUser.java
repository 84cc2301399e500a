package com.lordalio.app.entity;

/** A user a carport is shared with. */
public class AuthUser {
    private Integer carportShareId;
    private String carportName;
    private String name;
    private String phone;

    public Integer getCarportShareId() {
        return carportShareId;
    }

    public void setCarportShareId(Integer carportShareId) {
        this.carportShareId = carportShareId;
    }

    public String getCarportName() {
        return carportName;
    }

    public void setCarportName(String carportName) {
        this.carportName = carportName;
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
}
