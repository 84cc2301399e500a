/*
 * Read-only payment line; type and payType are primitive ints that default to 0, and money is an
 * exact BigDecimal.
 */
package com.lordalio.app.entity;

import java.math.BigDecimal;
import java.util.Date;

/** A payment line: type 2 income; payType 1 Alipay, 2 WeChat, 3 balance. */
public class ResponsePayDetail {
    private String note;
    private int type;
    private BigDecimal money;
    private Date payTime;
    private int payType;

    public String getNote() {
        return note;
    }

    public int getType() {
        return type;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public Date getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }
}
