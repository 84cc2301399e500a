// Stand-in for Fujica's private CarNumberDialog (not published): the app only declares a field of
// this type, so it is a plain Dialog holding a CarNoView.
package cn.com.fujica.car_location.widget;

import android.app.Dialog;
import android.content.Context;

public class CarNumberDialog extends Dialog {
    public CarNumberDialog(Context context) {
        super(context);
        setContentView(new CarNoView(context));
    }
}
