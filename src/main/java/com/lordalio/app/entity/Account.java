/*
 * Serializable bean holding account amounts, counts and a pay password, with plain getters and
 * setters and no checks. Amounts are BigDecimal and counts are Integer, so any of them may be null
 * until set. setPayPwd is the only setter that normalises its input.
 */
package com.lordalio.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class Account implements Serializable {
	private Integer accountId;
	private Integer userId;
	/**
	 * BigDecimal keeps amounts exact. Getters return the stored object itself, not a copy.
	 */
	private BigDecimal money;
	private BigDecimal unwithdrawMoney;
	private BigDecimal carDeposit;
	private BigDecimal carportDeposit;
	private Integer rentOutTimeCount;//出租时间
	private Integer rentOutCount;//出租次数
	private BigDecimal  incomeCount;
	private String payPwd;
	/** 账户ID **/
	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}
	/** 用户ID **/
	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	/** 现金余额 **/
	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}
	/** 未提现金额 **/
	public BigDecimal getUnwithdrawMoney() {
		return unwithdrawMoney;
	}

	public void setUnwithdrawMoney(BigDecimal unwithdrawMoney) {
		this.unwithdrawMoney = unwithdrawMoney;
	}
	/** 车保证金 **/
	public BigDecimal getCarDeposit() {
		return carDeposit;
	}

	public void setCarDeposit(BigDecimal carDeposit) {
		this.carDeposit = carDeposit;
	}
	/** 车位保证金 **/
	public BigDecimal getCarportDeposit() {
		return carportDeposit;
	}

	public void setCarportDeposit(BigDecimal carportDeposit) {
		this.carportDeposit = carportDeposit;
	}
	/** 出租总时长 **/
	public Integer getRentOutTimeCount() {
		return rentOutTimeCount;
	}

	public void setRentOutTimeCount(Integer rentOutTimeCount) {
		this.rentOutTimeCount = rentOutTimeCount;
	}
	/** 出租次数 **/
	public Integer getRentOutCount() {
		return rentOutCount;
	}

	public void setRentOutCount(Integer rentOutCount) {
		this.rentOutCount = rentOutCount;
	}
	/** 总收益 **/
	public BigDecimal getIncomeCount() {
		return incomeCount;
	}

	public void setIncomeCount(BigDecimal incomeCount) {
		this.incomeCount = incomeCount;
	}

	/** 支付密码 **/
	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		// Trims surrounding whitespace, so " 1234 " is stored as "1234". Null is kept as null
		// instead of being trimmed.
		this.payPwd = payPwd == null ? null : payPwd.trim();
	}
}
