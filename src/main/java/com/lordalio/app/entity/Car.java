/*
 * Car record that CarDao maps to the CAR table, holding a Long id, an Integer owner id and three
 * strings. The string setters trim input and keep null, while the five-argument constructor stores
 * its arguments as given.
 */
package com.lordalio.app.entity;

public class Car {
	/**
	 * Boxed so it can be null, which CarDao leaves unbound and stores as NULL.
	 */
	private Long carId;
	/** 车主用户id **/
	private Integer userId;
	/** 车牌号 **/
	private String plate;
	/** 行车证照片 **/
	private String travelLicensePhoto;
	/** 车照片 **/
	private String carPhoto;


	/**
	 * The argument order matches the column order that CarDao.readEntity reads, offsets 0 to 4.
	 */
	public Car(Long carId,Integer userId,String plate,String travelLicensePhoto,String carPhoto){
	    this.carId = carId;
		this.userId = userId;
		this.plate = plate;
		this.travelLicensePhoto = travelLicensePhoto;
		this.carPhoto = carPhoto;
	}

	public Car() {
		super();
	}


	public Long getCarId() {
		return carId;
	}


    public void setCarId(Long carId) {
        this.carId = carId;
    }

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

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

	public String getCarPhoto() {
		return carPhoto;
	}

	public void setCarPhoto(String carPhoto) {
		this.carPhoto = carPhoto == null ? null : carPhoto.trim();
	}

}
