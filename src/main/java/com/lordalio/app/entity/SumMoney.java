/*
 * Holds one total as an exact BigDecimal, which may be null when absent.
 */
package com.lordalio.app.entity;

import java.math.BigDecimal;

/** A money total. */
public class SumMoney {
    private BigDecimal sumMoney;

    public BigDecimal getSumMoney() {
        return sumMoney;
    }
}
