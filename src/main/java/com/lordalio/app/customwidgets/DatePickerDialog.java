/*
 * Builds an AlertDialog around a spinner-mode DatePicker started at the given date and hides the
 * day spinner. On the positive button it passes the picker's year, month and day to the listener;
 * the negative button only closes the dialog.
 */
package com.lordalio.app.customwidgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * Year-month picker dialog shaped like android.app.DatePickerDialog: spinners without the day
 * column; the listener gets the 0-based month.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private final DatePicker datePicker;
    private final OnDateSetListener mDateSetListener;

    public DatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId);
        mDateSetListener = listener;
        datePicker = new DatePicker(context, null, 0);
        datePicker.setCalendarViewShown(false);
        // No change listener is set, so the values are read only when the choice is confirmed.
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        // Looks up the platform's own id for the day spinner; if this platform has none, the day
        // column stays visible.
        View day = datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (day != null) {
            day.setVisibility(View.GONE);
        }
        setTitle("选择月份");
        setView(datePicker);
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mDateSetListener != null) {
            // Clearing focus commits a value still being typed into a spinner before it is read.
            datePicker.clearFocus();
            mDateSetListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }
}
