package com.lordalio.app.entity;

import java.io.Serializable;

/** Key part of the car-owner authentication record. */
public class CarAuthRecordKey implements Serializable {
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }
}
