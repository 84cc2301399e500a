/*
 * Dialog for typing a car number into a CarNoView. Pressing OK closes the dialog and hands the
 * typed text to the listener supplied at construction.
 */
package com.lordalio.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.com.fujica.car_location.widget.CarNoView;

import com.lordalio.app.R;

public class CarportAddDialog extends Dialog {
    CarNoView carNoView;

    public CarportAddDialog(Context context, final OnSelectListener onSelectListener) {
        super(context);
        setContentView(R.layout.dialog_carport_add);
        carNoView = (CarNoView) findViewById(R.id.carNoView);
        carNoView.setOnItemClickListener(new CarNoView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener receives a
                // dialog that is already closed.
                dismiss();
                onSelectListener.onSelect(CarportAddDialog.this, carNoView.getText());

            }
        });
    }

    /**
     * Exposes the input view so callers can read or configure it outside the OK flow.
     */
    public CarNoView getCarNoView() {
        return carNoView;
    }

    public interface OnSelectListener {
        void onSelect(CarportAddDialog dialog, String content);
    }
}
