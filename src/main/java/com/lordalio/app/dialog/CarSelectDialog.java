/*
 * Shows Car items in the shared selection dialog, labelling each row's text view with the car's
 * plate.
 */
package com.lordalio.app.dialog;

import android.content.Context;
import android.view.View;

import com.lordalio.app.entity.Car;

public class CarSelectDialog extends CommonSelectDialog<Car> {
    public CarSelectDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(ViewHolder viewHolder, Car item, int position, View view) {
        viewHolder.textView.setText(item.getPlate());
    }
}
