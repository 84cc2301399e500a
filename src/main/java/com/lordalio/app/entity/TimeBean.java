package com.lordalio.app.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/** A day item of the start/end time picker. */
public class TimeBean implements IPickerViewData {
    private final int id;
    private final String text;

    public TimeBean(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
