package com.lordalio.app.JPush;

import java.io.Serializable;

/**
 * Payload of a custom push message (the inner JSON of JPushInfoBean.jpushInfo).
 * bizType 1 with type 1 is an order message whose data is the order id.
 */
public class JPushType implements Serializable {

	private static final long serialVersionUID = 1L;

	private int bizType;
	private int type;
	private String data;

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
