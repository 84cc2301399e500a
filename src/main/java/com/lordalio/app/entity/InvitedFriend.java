/*
 * Mutable bean for one invited friend: photo, real name and total income, each with a getter and
 * setter and none validated.
 */
package com.lordalio.app.entity;

import java.math.BigDecimal;

/** A friend invited by the user. */
public class InvitedFriend {
    private String headPhoto;
    /**
     * totalIncome is a BigDecimal, so it may be null and sums should use its add method.
     */
    private BigDecimal totalIncome;
    private String userRealName;

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public BigDecimal getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(BigDecimal totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }
}
