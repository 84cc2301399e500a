/*
 * Holds one count; couponSum is boxed and may be null.
 */
package com.lordalio.app.entity;

/** Number of coupons. */
public class ResponseCouponSum {
    private Integer couponSum;

    public Integer getCouponSum() {
        return couponSum;
    }
}
