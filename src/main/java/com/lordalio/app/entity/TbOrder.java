/*
 * Read-only order record with its carport reference, status, plate, coupon codes, location, booked
 * and actual use periods, and fee amounts. It is Serializable so OrderDetail, which holds it, can
 * be passed whole.
 */
package com.lordalio.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/** An order. orderStatus "0" booked/unpaid, "1" paid, "2" in use, "3", "4" used unpaid, "5" done, "6" closed. */
public class TbOrder implements Serializable {
    private String orderId;
    private Integer carportId;
    private String carportName;
    /**
     * orderStatus is a String code, so compare it with equals rather than ==.
     */
    private String orderStatus;
    private String plate;
    /**
     * couponCodes is a single String, so any splitting into separate codes is left to the caller.
     */
    private String couponCodes;
    private Double latitude;
    private Double longitude;
    /**
     * The booked period and the actual use period are kept as two separate pairs of Dates.
     */
    private Date bookStartTime;
    private Date bookEndTime;
    private Date useStartTime;
    private Date useEndTime;
    private Date createTime;
    /**
     * totalPay is a Float while the three fee fields are BigDecimal, so combining them needs a
     * conversion, and a Float cannot hold every decimal amount exactly.
     */
    private Float totalPay;
    private BigDecimal serviceFee;
    private BigDecimal overBookFee;
    private BigDecimal overDeadlineFee;

    public String getOrderId() {
        return orderId;
    }

    public Integer getCarportId() {
        return carportId;
    }

    public String getCarportName() {
        return carportName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPlate() {
        return plate;
    }

    public String getCouponCodes() {
        return couponCodes;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Date getBookStartTime() {
        return bookStartTime;
    }

    public Date getBookEndTime() {
        return bookEndTime;
    }

    public Date getUseStartTime() {
        return useStartTime;
    }

    public Date getUseEndTime() {
        return useEndTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Float getTotalPay() {
        return totalPay;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public BigDecimal getOverBookFee() {
        return overBookFee;
    }

    public BigDecimal getOverDeadlineFee() {
        return overDeadlineFee;
    }
}
