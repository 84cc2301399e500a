/*
 * Holds a fee calculation result that Gson fills from the JSON response, with a getter and setter
 * for each value. Fees and time offsets are floats, while serviceFee is a BigDecimal and
 * randomReduction is a boxed Boolean.
 */
package com.lordalio.app.network.entity;

import com.lordalio.app.entity.Coupon;

import java.math.BigDecimal;
import java.util.List;

public class CalculateResult {
    /**
     * Gson sets fields by name through reflection, so each field name must match its JSON key; a
     * float key missing from the response leaves that field at 0.
     */
    private float calcTimeOffset;
    private float parkingTotalFee;
    private float payableFee;
    private float couponFee;
    /**
     * Null when the response carries no coupons key; getCoupons returns this same list, so changes
     * a caller makes to it show in this object.
     */
    private List<Coupon> coupons;
    private float timeOutFee;
    private float timeOutTimeOffset;
    private float punishFee;
    private float punishTimeOffset;
    private float resultFee;
    /**
     * Boxed so that a missing key stays null, which callers must tell apart from false before
     * unboxing.
     */
    private Boolean randomReduction;

    public float getCalcTimeOffset() {
        return calcTimeOffset;
    }

    public void setCalcTimeOffset(float calcTimeOffset) {
        this.calcTimeOffset = calcTimeOffset;
    }

    public float getParkingTotalFee() {
        return parkingTotalFee;
    }

    public void setParkingTotalFee(float parkingTotalFee) {
        this.parkingTotalFee = parkingTotalFee;
    }

    public float getPayableFee() {
        return payableFee;
    }

    public void setPayableFee(float payableFee) {
        this.payableFee = payableFee;
    }

    public float getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(float couponFee) {
        this.couponFee = couponFee;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public float getTimeOutFee() {
        return timeOutFee;
    }

    public void setTimeOutFee(float timeOutFee) {
        this.timeOutFee = timeOutFee;
    }

    public float getTimeOutTimeOffset() {
        return timeOutTimeOffset;
    }

    public void setTimeOutTimeOffset(float timeOutTimeOffset) {
        this.timeOutTimeOffset = timeOutTimeOffset;
    }

    public float getPunishFee() {
        return punishFee;
    }

    public void setPunishFee(float punishFee) {
        this.punishFee = punishFee;
    }

    public float getPunishTimeOffset() {
        return punishTimeOffset;
    }

    public void setPunishTimeOffset(float punishTimeOffset) {
        this.punishTimeOffset = punishTimeOffset;
    }

    public float getResultFee() {
        return resultFee;
    }

    public void setResultFee(float resultFee) {
        this.resultFee = resultFee;
    }

    /**
     * Kept as a BigDecimal, so unlike the float fees it holds the decimal digits exactly as parsed
     * from the JSON text: 0.1 stays 0.1 rather than the nearest float.
     */
    private BigDecimal serviceFee;

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Null when the response has no couponNote key.
     */
    private String couponNote;

    public String getCouponNote() {
        return couponNote;
    }

    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

    public Boolean getRandomReduction() {
        return randomReduction;
    }

    public void setRandomReduction(Boolean randomReduction) {
        this.randomReduction = randomReduction;
    }
}
