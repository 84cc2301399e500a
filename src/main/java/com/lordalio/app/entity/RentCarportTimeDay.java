package com.lordalio.app.entity;

/** One day of RentCarportTime. */
public class RentCarportTimeDay {
    private int day;
    private int timeLong;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(int timeLong) {
        this.timeLong = timeLong;
    }
}
