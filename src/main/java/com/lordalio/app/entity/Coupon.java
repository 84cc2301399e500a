/*
 * Carries one coupon read-only; its times stay Strings, so any date comparison must parse them
 * first.
 */
package com.lordalio.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/** A discount coupon. Times are Strings "yyyy-MM-dd HH:mm:ss"; enable "1" usable, "0" not activated. */
public class Coupon implements Serializable {
    private String couponCode;
    private String couponName;
    private String couponNote;
    /**
     * BigDecimal keeps the remaining value exact, so sums and comparisons should use its methods
     * rather than double arithmetic.
     */
    private BigDecimal remainingCouponValue;
    private String startTime;
    private String deadline;
    private String activationDeadTime;
    /**
     * enable is a String flag, so compare it with equals.
     */
    private String enable;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNote() {
        return couponNote;
    }

    public BigDecimal getRemainingCouponValue() {
        return remainingCouponValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getActivationDeadTime() {
        return activationDeadTime;
    }

    public String getEnable() {
        return enable;
    }
}
