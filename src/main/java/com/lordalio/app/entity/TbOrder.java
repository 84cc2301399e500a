package com.lordalio.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/** An order. orderStatus "0" booked/unpaid, "1" paid, "2" in use, "3", "4" used unpaid, "5" done, "6" closed. */
public class TbOrder implements Serializable {
    private String orderId;
    private Integer carportId;
    private String carportName;
    private String orderStatus;
    private String plate;
    private String couponCodes;
    private Double latitude;
    private Double longitude;
    private Date bookStartTime;
    private Date bookEndTime;
    private Date useStartTime;
    private Date useEndTime;
    private Date createTime;
    private Float totalPay;
    private BigDecimal serviceFee;
    private BigDecimal overBookFee;
    private BigDecimal overDeadlineFee;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getCarportId() {
        return carportId;
    }

    public void setCarportId(Integer carportId) {
        this.carportId = carportId;
    }

    public String getCarportName() {
        return carportName;
    }

    public void setCarportName(String carportName) {
        this.carportName = carportName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getCouponCodes() {
        return couponCodes;
    }

    public void setCouponCodes(String couponCodes) {
        this.couponCodes = couponCodes;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Date getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(Date bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public Date getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(Date bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public Date getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(Date useStartTime) {
        this.useStartTime = useStartTime;
    }

    public Date getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(Date useEndTime) {
        this.useEndTime = useEndTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Float getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(Float totalPay) {
        this.totalPay = totalPay;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public BigDecimal getOverBookFee() {
        return overBookFee;
    }

    public void setOverBookFee(BigDecimal overBookFee) {
        this.overBookFee = overBookFee;
    }

    public BigDecimal getOverDeadlineFee() {
        return overDeadlineFee;
    }

    public void setOverDeadlineFee(BigDecimal overDeadlineFee) {
        this.overDeadlineFee = overDeadlineFee;
    }
}
