// Stand-in for the Alipay module's AliPayUtils: pays through cn.com.fujica.pay.PayStandIn.
package cn.com.fujica.pay.alipay;

import android.app.Activity;

import cn.com.fujica.pay.PayStandIn;

public class AliPayUtils {
    public static void pay(Activity activity, final String orderInfo, final OnPayListener listener) {
        PayStandIn.pay(orderInfo, new PayStandIn.Callback() {
            @Override
            public void onDone(boolean succeeded) {
                if (listener == null) return;
                if (succeeded) listener.onSucceed(new PayResult("9000", orderInfo));
                else listener.onFailed(new PayResult("4000", orderInfo));
            }
        });
    }
}
