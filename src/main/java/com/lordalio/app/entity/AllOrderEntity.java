/*
 * Order summary bean with plain accessors and no validation. Ids are int and the booking start
 * time is long, so unset values read as 0, while the status and type strings read as null.
 */
package com.lordalio.app.entity;

public class AllOrderEntity {
	/**
	 * userId : xx
	 * useUserId : xx
	 * orderId : xx
	 * carportId : xx
	 * bookStatus : xx
	 * bookStartTime : xx
	 * orderStatus : xx
	 * orderType : xx
	 */
 
	private int userId;
	private int useUserId;
	/**
	 * The order id is a String, while the other ids are int.
	 */
	private String orderId;
	private int carportId;
	private String bookStatus;
	private long bookStartTime;//毫秒
	private String orderStatus;
	private String orderType;

	/**
	 * Returns the raw millisecond value, so a Date can be built with new Date(getBookStartTime()).
	 */
	public long getBookStartTime() {
		return bookStartTime;
	}

	public void setBookStartTime(long bookStartTime) {
		this.bookStartTime = bookStartTime;
	}

	public String getBookStatus() {
		return bookStatus;
	}

	public void setBookStatus(String bookStatus) {
		this.bookStatus = bookStatus;
	}

	public int getCarportId() {
		return carportId;
	}

	public void setCarportId(int carportId) {
		this.carportId = carportId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public int getUseUserId() {
		return useUserId;
	}

	public void setUseUserId(int useUserId) {
		this.useUserId = useUserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
