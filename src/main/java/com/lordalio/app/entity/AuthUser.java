/*
 * Read-only record with four getters and no setters. A new instance returns null from all of them
 * until its private fields are written directly; carportShareId is boxed, so null is a possible
 * value there too.
 */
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

    public String getCarportName() {
        return carportName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
