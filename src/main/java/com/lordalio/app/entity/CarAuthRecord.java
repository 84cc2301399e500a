/*
 * Serializable record that adds a photo path, status, description, plate and two timestamps on top
 * of CarAuthRecordKey. Its string setters trim input and keep null, while the Date fields are
 * stored and returned as given.
 */
package com.lordalio.app.entity;

import java.io.Serializable;
import java.util.Date;

public class CarAuthRecord extends CarAuthRecordKey implements Serializable{
	private String travelLicensePhoto;//行车证照
	private String status;
	private String description;
	private String plate;
	private Date createTime;
	private Date updateTime;

	/** 审核状态 **/
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status == null ? null : status.trim();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description == null ? null : description.trim();
	}
	/** 创建时间 **/
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * The Date is stored by reference, so changing it after this call also changes the record.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	/** 车牌号 **/
	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate == null ? null : plate.trim();
	}

	public String getTravelLicensePhoto() {
		return travelLicensePhoto;
	}

	public void setTravelLicensePhoto(String travelLicensePhoto) {
		this.travelLicensePhoto = travelLicensePhoto == null ? null : travelLicensePhoto.trim();
	}
}
