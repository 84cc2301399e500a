/*
 * Lets the user pick a recharge amount and a payment method, asks the account service for a
 * payment order string, and hands that string to AliPayUtils or WxPayUtils. Two radio-group
 * listeners store the choices in rechargeNumber and rechargeFunction and restyle the buttons. The
 * charge button's click, wired by the binding class, reaches dorecharge, which checks both choices
 * and calls chargewx with payType 1 or 2. initGroups runs after ButterKnife.bind because it uses
 * the bound views.
 */
package com.lordalio.app.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.fujica.pay.alipay.AliPayUtils;
import cn.com.fujica.pay.alipay.OnPayListener;
import cn.com.fujica.pay.alipay.PayResult;
import cn.com.fujica.pay.weichat.simcpux.WxPayUtils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.MultiRadioGroup;
import com.lordalio.app.entity.Account;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

public class RechargeActivity extends BaseActivity {


    RadioButton rbRecharge500;
    RadioButton rbRecharge200;
    RadioButton rbRecharge1000;
    RadioButton rbRecharge50;
    RadioButton rbAlipay;
    RadioButton rbWxpay;
    MultiRadioGroup rgNumberchoose;
    RadioGroup rgPayfunction;
    TextView tvTitle;
    LRecyclerView lrvChargerecycler;
    Button btnCharge;

    private Account account;
    /**
     * 0 means no amount has been chosen; the amount listener only ever sets 50, 200, 500 or 1000.
     */
    private float rechargeNumber = 0f;
    /**
     * -1 means no method has been chosen; the pay listener sets 4097 or Params.WXPAY, which
     * dorecharge maps to payType 1 or 2.
     */
    private int rechargeFunction = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        tvTitle.setText("充值");
        initGroups();
    }

    private void initGroups() {
        // Lays the amount buttons out in two columns, each dp_60 tall, converted to pixels by
        // getDimensionPixelSize.
        rgNumberchoose.setSingleColumn(false);
        rgNumberchoose.setColumnNumber(2);
        rgNumberchoose.setColumnHeight(getResources().getDimensionPixelSize(R.dimen.dp_60));
        // Each case stores the amount, marks the tapped button as selected with white text and
        // resets the other three. Only the checked button keeps the selected styling.
        rgNumberchoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_recharge50:
                        // 点击50
                        rechargeNumber = 50;
                        setSelectedTrue(rbRecharge50);
                        setSelectedFalse(rbRecharge200);
                        setSelectedFalse(rbRecharge500);
                        setSelectedFalse(rbRecharge1000);
                        break;
                    case R.id.rb_recharge200:
                        // 点击200
                        rechargeNumber = 200;
                        setSelectedTrue(rbRecharge200);
                        setSelectedFalse(rbRecharge50);
                        setSelectedFalse(rbRecharge500);
                        setSelectedFalse(rbRecharge1000);
                        break;
                    case R.id.rb_recharge500:
                        // 点击500
                        rechargeNumber = 500;
                        setSelectedTrue(rbRecharge500);
                        setSelectedFalse(rbRecharge200);
                        setSelectedFalse(rbRecharge50);
                        setSelectedFalse(rbRecharge1000);
                        break;
                    case R.id.rb_recharge1000:
                        // 点击1000
                        rechargeNumber = 1000;
                        setSelectedTrue(rbRecharge1000);
                        setSelectedFalse(rbRecharge200);
                        setSelectedFalse(rbRecharge500);
                        setSelectedFalse(rbRecharge50);
                        break;
                }
            }
        });
        rgPayfunction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Resources resources = getResources();
                // The four drawables are fetched again on every change and are applied to both
                // buttons in each case.
                Drawable alipayDrawable = ContextCompat.getDrawable(RechargeActivity.this, R.drawable.ic_alipay);
                Drawable wxpayDrawable = ContextCompat.getDrawable(RechargeActivity.this, R.drawable.ic_wxpay);
                Drawable selectTrueDrawable = ContextCompat.getDrawable(RechargeActivity.this, R.drawable.ic_selecttrue);
                Drawable selectFalseDrawable = ContextCompat.getDrawable(RechargeActivity.this, R.drawable.ic_selectfalse);
                switch (checkedId) {
                    case R.id.rb_alipay:
                        // 点击支付宝
                        rechargeFunction = 4097;
                        // The method icon goes on the left and the tick on the right. Both buttons
                        // are redrawn, so only the checked one shows selectTrueDrawable.
                        rbAlipay.setCompoundDrawablesWithIntrinsicBounds(
                                alipayDrawable,null,selectTrueDrawable,null);
                        rbWxpay.setCompoundDrawablesWithIntrinsicBounds(wxpayDrawable,null,selectFalseDrawable,null);
                        break;
                    case R.id.rb_wxpay:
                        // 点击微信支付
                        rechargeFunction = Params.WXPAY;
                        rbAlipay.setCompoundDrawablesWithIntrinsicBounds(
                                alipayDrawable,null,selectFalseDrawable,null);
                        rbWxpay.setCompoundDrawablesWithIntrinsicBounds(wxpayDrawable,null,selectTrueDrawable,null);
                        break;
                }
            }
        });
    }

    private void setSelectedTrue(RadioButton rb) {
        rb.setSelected(true);
        rb.setTextColor(Color.WHITE);
    }

    private void setSelectedFalse(RadioButton rb) {
        rb.setSelected(false);
        // Restores the unselected text colour from the buttonandtitle colour resource.
        rb.setTextColor(getResources().getColor(R.color.buttonandtitle));
    }

    /**
     * The binding's debounced listener calls this; btn_charge is the only id handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_charge:
                // 执行充值
                dorecharge(rechargeFunction, rechargeNumber);
                break;
        }
    }

    /**
     * 执行充值
     */
    private void dorecharge(int rechargeFunction, float number) {
        // The checks run in order, so with neither choice made only the amount prompt shows. The
        // exact float comparison works because the field is only ever 0 or one of the whole values
        // set above.
        if (number == 0f) {
            ToastUtil.showShort(this, "请选择充值金额");
        } else if (rechargeFunction == -1) {
            ToastUtil.showShort(this, "请选择支付方式");
        } else if (rechargeFunction == 4097){
            // chargewx serves both methods: payType 1 leads to AliPayUtils and 2 to WxPayUtils.
            chargewx(rechargeNumber,1);
        } else if (rechargeFunction == Params.WXPAY) {
            chargewx(rechargeNumber,2);
        }
    }

    /**
     * Sends the user id, amount and payType to the account service's recharge call and applies
     * TransformUtils.defaultResultSchedulers before subscribing. The String delivered to onNext
     * goes unchanged to the chosen pay helper, and whatever onNext does not handle is left to
     * MySubscriber.
     */
    private void chargewx(float number,final int payType) {
        ServiceManager.getInstance()
                .getAccountService()
                .recharge(MyApplication.getInstance().getUserDetail().getUserId(),number,payType)
                .compose(TransformUtils.defaultResultSchedulers())
                .subscribe(new MySubscriber<String>(context) {
                    @Override
                    public void onNext(String s) {
                        // payType is captured from the final parameter, so the callback uses the
                        // helper that matches the request.
                        if (payType == 1) {
                            // OnPayListener reports success, waiting or failure; each outcome only
                            // shows a toast here.
                            AliPayUtils.pay(RechargeActivity.this,s, new OnPayListener() {

                                @Override
                                public void onSucceed(PayResult payResult) {
                    /*
                    支付成功处理
                     */
                                    ToastUtil.showShort(RechargeActivity.this.context, "支付成功");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }

                                @Override
                                public void onWait(PayResult payResult) {
                    /*
                    等待验证支付结果中
                     */
                                    ToastUtil.showShort(RechargeActivity.this.context, "等待中");
                                }

                                @Override
                                public void onFailed(PayResult payResult) {
                    /*
                    支付失败处理
                     */
                                    ToastUtil.showShort(RechargeActivity.this.context, "支付失败");
                                }
                            });
                        } else {
                            // No listener is passed, so this class does not handle a result on
                            // this path.
                            WxPayUtils.pay(RechargeActivity.this,s);
                        }

                    }
                });
    }
}
