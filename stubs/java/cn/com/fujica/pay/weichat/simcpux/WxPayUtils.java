// Stand-in for the WeChat Pay module's WxPayUtils: pays through cn.com.fujica.pay.PayStandIn (no callback, as in the app).
package cn.com.fujica.pay.weichat.simcpux;

import android.app.Activity;

import cn.com.fujica.pay.PayStandIn;

public class WxPayUtils {
    public static void pay(Activity activity, String orderInfo) {
        PayStandIn.pay(orderInfo, null);
    }
}
