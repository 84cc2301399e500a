// Stand-in for the Alipay module's PayResult ("9000" paid, "4000" failed).
package cn.com.fujica.pay.alipay;

public class PayResult {
    private final String resultStatus, result;

    public PayResult(String resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    @Override
    public String toString() { return "resultStatus={" + resultStatus + "};result={" + result + "}"; }
}
