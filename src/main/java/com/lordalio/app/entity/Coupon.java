package com.lordalio.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/** A discount coupon. Times are Strings "yyyy-MM-dd HH:mm:ss"; enable "1" usable, "0" not activated. */
public class Coupon implements Serializable {
    private String couponCode;
    private String couponName;
    private String couponNote;
    private BigDecimal remainingCouponValue;
    private String startTime;
    private String deadline;
    private String activationDeadTime;
    private String enable;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponNote() {
        return couponNote;
    }

    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

    public BigDecimal getRemainingCouponValue() {
        return remainingCouponValue;
    }

    public void setRemainingCouponValue(BigDecimal remainingCouponValue) {
        this.remainingCouponValue = remainingCouponValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getActivationDeadTime() {
        return activationDeadTime;
    }

    public void setActivationDeadTime(String activationDeadTime) {
        this.activationDeadTime = activationDeadTime;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
