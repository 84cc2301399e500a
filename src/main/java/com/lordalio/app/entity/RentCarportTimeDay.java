/*
 * Pairs a day number with its duration; both are ints and default to 0.
 */
package com.lordalio.app.entity;

/** One day of RentCarportTime. */
public class RentCarportTimeDay {
    private int day;
    private int timeLong;

    public int getDay() {
        return day;
    }

    public int getTimeLong() {
        return timeLong;
    }
}
