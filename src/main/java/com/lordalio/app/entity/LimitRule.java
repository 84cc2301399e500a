package com.lordalio.app.entity;

/** A restriction rule; number holds the restricted plate digits. */
public class LimitRule {
    private String number;

    public String getNumber() {
        return number;
    }
}
