/*
 * Groups an order with its carport and fee figures. It is Serializable so it can be passed whole,
 * which works because TbOrder and CarportDetail are Serializable as well.
 */
package com.lordalio.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/** Full order view: the order, its carport and fee figures. */
public class OrderDetail implements Serializable {
    private TbOrder tbOrder;
    private CarportDetail carport;
    private Date carportEndTime;
    /**
     * payableFee is a Float while serviceFee and toalMoney are BigDecimal, so combining them needs
     * a conversion.
     */
    private Float payableFee;
    private BigDecimal serviceFee;
    private BigDecimal toalMoney;

    public TbOrder getTbOrder() {
        return tbOrder;
    }

    public CarportDetail getCarport() {
        return carport;
    }

    public Date getCarportEndTime() {
        return carportEndTime;
    }

    public Float getPayableFee() {
        return payableFee;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public BigDecimal getToalMoney() {
        return toalMoney;
    }
}
