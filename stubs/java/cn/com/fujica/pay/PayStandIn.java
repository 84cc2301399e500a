// Stand-in for the payment apps (Alipay / WeChat Pay): pays only when a test said so, by POSTing the notice to the order's notify_url.
package cn.com.fujica.pay;

import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class PayStandIn {
    private static volatile boolean paid;

    private PayStandIn() { }

    /** Test hook: whether the user completes payments (default false). */
    public static void setPaid(boolean p) { paid = p; }

    /**
     * Unpaid: posts onDone(false) on the main looper. Paid: POSTs out_trade_no, total_amount and
     * trade_status=TRADE_SUCCESS to the order string's notify_url on a background thread, then posts onDone(true).
     */
    public static void pay(final String orderInfo, final Callback callback) {
        if (!paid) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onDone(false);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    Map<String, String> q = parse(orderInfo);
                    String body = "out_trade_no=" + enc(q.get("out_trade_no")) + "&total_amount="
                            + enc(q.get("total_amount")) + "&trade_status=TRADE_SUCCESS";
                    HttpURLConnection c = (HttpURLConnection) new URL(q.get("notify_url")).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(10000);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream os = c.getOutputStream();
                    os.write(body.getBytes("UTF-8"));
                    os.close();
                    ok = c.getResponseCode() / 100 == 2;
                    c.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean result = ok;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onDone(result);
                    }
                });
            }
        }, "PayStandIn").start();
    }

    public interface Callback {
        void onDone(boolean succeeded);
    }

    private static String enc(String s) throws Exception { return URLEncoder.encode(s == null ? "" : s, "UTF-8"); }

    private static Map<String, String> parse(String query) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (query == null) return m;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}
