package com.lordalio.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/** Full order view: the order, its carport and fee figures. */
public class OrderDetail implements Serializable {
    private TbOrder tbOrder;
    private CarportDetail carport;
    private Date carportEndTime;
    private Float payableFee;
    private BigDecimal serviceFee;
    private BigDecimal toalMoney;

    public TbOrder getTbOrder() {
        return tbOrder;
    }

    public void setTbOrder(TbOrder tbOrder) {
        this.tbOrder = tbOrder;
    }

    public CarportDetail getCarport() {
        return carport;
    }

    public void setCarport(CarportDetail carport) {
        this.carport = carport;
    }

    public Date getCarportEndTime() {
        return carportEndTime;
    }

    public void setCarportEndTime(Date carportEndTime) {
        this.carportEndTime = carportEndTime;
    }

    public Float getPayableFee() {
        return payableFee;
    }

    public void setPayableFee(Float payableFee) {
        this.payableFee = payableFee;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public BigDecimal getToalMoney() {
        return toalMoney;
    }

    public void setToalMoney(BigDecimal toalMoney) {
        this.toalMoney = toalMoney;
    }
}
