package com.lordalio.app.entity;

/** A dictionary item (findDicValue), e.g. a franchise category. */
public class Dic {
    private int dicId;
    private String dicValue;

    public int getDicId() {
        return dicId;
    }

    public void setDicId(int dicId) {
        this.dicId = dicId;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }
}
