package com.lordalio.app.entity;

/** A dictionary item (findDicValue), e.g. a franchise category. */
public class Dic {
    private int dicId;
    private String dicValue;

    public int getDicId() {
        return dicId;
    }

    public String getDicValue() {
        return dicValue;
    }
}
