// Stand-in for the Alipay module's payment result listener.
package cn.com.fujica.pay.alipay;

public interface OnPayListener {
    void onSucceed(PayResult result);
    void onWait(PayResult result);
    void onFailed(PayResult result);
}
