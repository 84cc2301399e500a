/*
 * Read-only view of one carport with its lock and power details; nothing can be set on it.
 */
package com.lordalio.app.entity;

/** A carport in "my park", with lock state and battery (electricity "0".."1"). */
public class GroupInfo {
    private String area;
    private Integer carportId;
    private Integer carportNumber;
    /**
     * electricity is a String, so numeric use needs parsing; carportId and carportNumber are boxed
     * and may be null.
     */
    private String electricity;
    private String endUseTime;
    private String lockMac;

    public String getArea() {
        return area;
    }

    public Integer getCarportId() {
        return carportId;
    }

    public Integer getCarportNumber() {
        return carportNumber;
    }

    public String getElectricity() {
        return electricity;
    }

    public String getEndUseTime() {
        return endUseTime;
    }

    public String getLockMac() {
        return lockMac;
    }
}
