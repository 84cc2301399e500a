/*
 * Mutable bean for the logged-in user: every field has a getter and a setter, so the profile,
 * token and car list can be updated in place after login. No setter validates or copies its
 * argument, so getCars returns the same list that was stored, and changes to that list show
 * through.
 */
package com.lordalio.app.entity;

import java.util.List;

/** The logged-in user. sex "1" male/"0" female; pwdStatus 1 = pay password set; userType an int as String. */
public class UserDetail {
    private Integer userId;
    /**
     * The token is held here next to the profile, so changing it means calling setToken on this
     * object.
     */
    private String token;
    private String phone;
    private String userName;
    private String headPhoto;
    private String sex;
    /**
     * age is boxed and may be null, while pwdStatus is a primitive int that defaults to 0.
     */
    private Integer age;
    private String driversLicense;
    private String industry;
    private String company;
    private String position;
    private String lable;
    private int pwdStatus;
    /**
     * userType holds a number as a String, so a numeric check needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String userType;
    /**
     * cars stays null until it is set, so check it before iterating.
     */
    private List<Car> cars;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getDriversLicense() {
        return driversLicense;
    }

    public void setDriversLicense(String driversLicense) {
        this.driversLicense = driversLicense;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(int pwdStatus) {
        this.pwdStatus = pwdStatus;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<Car> getCars() {
        return cars;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }
}
