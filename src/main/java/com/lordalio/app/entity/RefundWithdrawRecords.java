/*
 * Read-only record of one money movement: amount and charge as exact BigDecimals, String flags for
 * enable and status, the channel as a boxed Integer, and three Dates for creation, deadline and
 * finish.
 */
package com.lordalio.app.entity;

import java.math.BigDecimal;
import java.util.Date;

/** A deposit-refund or withdrawal record. status "0"/"1"/"2" (2 = finished); refundChannel 1 Alipay, 2 WeChat, else bank. */
public class RefundWithdrawRecords {
    private BigDecimal money;
    private BigDecimal serviceCharge;
    /**
     * enable and status are Strings, so compare them with equals.
     */
    private String enable;
    private String status;
    /**
     * refundChannel is boxed, so comparing it with an int unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer refundChannel;
    private String accountNumber;
    private Date createTime;
    private Date deadlineTime;
    private Date finishTime;

    public BigDecimal getMoney() {
        return money;
    }

    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    public String getEnable() {
        return enable;
    }

    public String getStatus() {
        return status;
    }

    public Integer getRefundChannel() {
        return refundChannel;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getDeadlineTime() {
        return deadlineTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }
}
