/*
 * Read-only income entry: a creation Date, an exact BigDecimal amount and a note, none of which
 * can be changed.
 */
package com.lordalio.app.entity;

import java.math.BigDecimal;
import java.util.Date;

/** One income line. */
public class Income {
    private Date createTime;
    private BigDecimal incomeMoney;
    private String incomeNote;

    public Date getCreateTime() {
        return createTime;
    }

    public BigDecimal getIncomeMoney() {
        return incomeMoney;
    }

    public String getIncomeNote() {
        return incomeNote;
    }
}
