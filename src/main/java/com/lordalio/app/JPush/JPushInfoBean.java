/*
 * Holds the one jpushInfo string taken from a push's extra JSON. The receiver parses that string
 * again as a JPushType.
 */
package com.lordalio.app.JPush;

import java.io.Serializable;

/**
 * 
 * @Title:  JPushInfoBean.java
 * @Description:    JPush额外信息实体
 */
public class JPushInfoBean implements Serializable {

	private static final long serialVersionUID = -4212479536265543003L;
	
	private String jpushInfo;

	public String getJpushInfo() {
		return jpushInfo;
	}

	public void setJpushInfo(String jpushInfo) {
		this.jpushInfo = jpushInfo;
	}

}
