/*
 * Dialog that lets the user pick a payment method for the amount passed in its arguments, then
 * either pays or hands the choice to a caller. The radio group records the choice in
 * rechargeFunction and shows the password field only for the Sjpay option. Confirming, or typing
 * six password characters, calls doDeposite. When an OnActionListener is set, doDeposite only
 * reports the method and password. Otherwise it runs the matching flow, fetching a pay string from
 * the account service for Alipay or WeChat Pay and passing it to that SDK.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.fujica.pay.alipay.AliPayUtils;
import cn.com.fujica.pay.alipay.OnPayListener;
import cn.com.fujica.pay.alipay.PayResult;
import cn.com.fujica.pay.weichat.simcpux.WxPayUtils;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.CreatePayPwdActivity;
import com.lordalio.app.customwidgets.PayPsdInputView;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

public class RechargeDialogFragment extends DialogFragment {

    TextView tvDepositenumber;
    RadioButton rbAlipay;
    RadioButton rbWxpay;
    RadioButton rbSjpay;
    RadioGroup rgPayfunction;
    PayPsdInputView etPsdinput;
    TextView tvEnterdeposite;

    TextView tvSubTitle;

    /**
     * Selected method: -1 until a radio button is checked, then 4097, Params.WXPAY or
     * Params.SJPAY. doDeposite branches on this value.
     */
    private int rechargeFunction = -1;
    Unbinder unbinder;
    private Activity activity;
    /**
     * Optional. When set, it takes over payment in doDeposite.
     */
    private OnActionListener onActionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_rechargedialog_fragment, container, false);
        // Binding fills the view fields, so it must run before initViews reads them.
        unbinder = ButterKnife.bind(this, view);
        // Held so the network and SDK callbacks can show toasts and finish the host activity.
        activity = getActivity();
        initViews();
        return view;
    }

    private void initViews() {
        // Arguments must be set before the dialog is shown. "showYuE" defaults to true, so only an
        // explicit false hides the Sjpay option.
        boolean showYuE = getArguments().getBoolean("showYuE", true);
        tvDepositenumber.setText(getArguments().getString("money", ""));
        tvSubTitle.setText(getArguments().getString("subTitle", ""));
        rbSjpay.setVisibility(showYuE?View.VISIBLE:View.GONE);
        etPsdinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six characters completes the password. doDeposite reads the password before
                // setText(null) clears the field. That clear fires this watcher again with length
                // 0, which does nothing.
                if (s.length() == 6) {// 输入密码完毕
                    doDeposite(rechargeFunction);
                    etPsdinput.setText(null);
                }
            }
        });

        rgPayfunction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Drawables are loaded again on each change. In each case every button keeps its
                // own left icon, and only the checked one gets the true mark on the right.
                Drawable drawableAliPay = ContextCompat.getDrawable(activity, R.drawable.ic_alipay);
                Drawable drawableWxPay = ContextCompat.getDrawable(activity, R.drawable.ic_wxpay);
                Drawable drawableSjPay = ContextCompat.getDrawable(activity, R.drawable.ic_sjpay);
                Drawable drawableSelectTrue = ContextCompat.getDrawable(activity, R.drawable.ic_selecttrue);
                Drawable drawableSelectFalse = ContextCompat.getDrawable(activity, R.drawable.ic_selectfalse);
                switch (checkedId) {
                    case R.id.rb_alipay:
                        rechargeFunction = 4097;
                        rbAlipay.setCompoundDrawablesWithIntrinsicBounds(drawableAliPay, null, drawableSelectTrue, null);
                        rbWxpay.setCompoundDrawablesWithIntrinsicBounds(drawableWxPay, null, drawableSelectFalse, null);
                        rbSjpay.setCompoundDrawablesWithIntrinsicBounds(drawableSjPay, null, drawableSelectFalse, null);
                        // Alipay and WeChat Pay take no password here, so the field is hidden.
                        etPsdinput.setVisibility(View.GONE);
                        break;
                    case R.id.rb_wxpay:
                        rechargeFunction = Params.WXPAY;
                        rbAlipay.setCompoundDrawablesWithIntrinsicBounds(drawableAliPay, null, drawableSelectFalse, null);
                        rbWxpay.setCompoundDrawablesWithIntrinsicBounds(drawableWxPay, null, drawableSelectTrue, null);
                        rbSjpay.setCompoundDrawablesWithIntrinsicBounds(drawableSjPay, null, drawableSelectFalse, null);
                        etPsdinput.setVisibility(View.GONE);
                        break;
                    case R.id.rb_sjpay:
                        rechargeFunction = Params.SJPAY;
                        rbAlipay.setCompoundDrawablesWithIntrinsicBounds(drawableAliPay, null, drawableSelectFalse, null);
                        rbWxpay.setCompoundDrawablesWithIntrinsicBounds(drawableWxPay, null, drawableSelectFalse, null);
                        rbSjpay.setCompoundDrawablesWithIntrinsicBounds(drawableSjPay, null, drawableSelectTrue, null);
                        etPsdinput.setVisibility(View.VISIBLE);
                        // A status other than 1 means no pay password has been set, so the user is
                        // sent to create one.
                        if (MyApplication.getInstance().getUserDetail().getPwdStatus() != 1) {//1=已设置支付密码
                            Intent intent = new Intent(getActivity(), CreatePayPwdActivity.class);
                            startActivity(intent);
                        }
                        break;

                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title bar. requestWindowFeature has to run before a content view is
        // set, which DialogFragment does later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the two click listeners.
        unbinder.unbind();
    }

    /**
     * Called by the bound click listeners on the cancel and confirm views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://用户取消
                dismiss();
                break;
            case R.id.tv_enterdeposite://选择支付方式后，确定支付
                // With no method picked, rechargeFunction is still -1, and doDeposite falls
                // through to a plain dismiss.
                doDeposite(rechargeFunction);
                break;
        }

    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public void doDeposite(int rechargeFunction) {
        // A caller's listener receives the method code and the current password text, and the
        // built-in flows below are skipped.
        if (onActionListener!=null){
            onActionListener.onAction(rechargeFunction,etPsdinput.getPasswordString());
            dismiss();
            return;
        }
        if (rechargeFunction==Params.SJPAY){
            // No request is made for Sjpay here. A full six-character password finishes the host
            // activity and shows a success toast.
            if (etPsdinput.getPasswordString().length() == 6) {//输入密码完毕
                activity.finish();
                ToastUtil.showShort(activity, "押金支付成功");
            } else {
                ToastUtil.showShort(activity, "请输入完整密码");
            }

        }else if (rechargeFunction == 4097) {
            // Asks the account service for a pay string, with a last argument of 1 here and 2 in
            // the WeChat branch, and passes it to AliPayUtils. Both success and failure set
            // RESULT_OK and finish the host activity, while a pending result only shows a toast.
            ServiceManager.getInstance().getAccountService().payDeposit(MyApplication.getInstance().getUserDetail().getUserId(), 1,1)
                    .compose(TransformUtils.<String>defaultResultSchedulers())
                    .subscribe(new MySubscriber<String>(activity) {
                        @Override
                        public void onNext(String s) {
                            AliPayUtils.pay(activity, s, new OnPayListener() {
                                @Override
                                public void onSucceed(PayResult payResult) {
                                    ToastUtil.showShort(activity, "支付成功");
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }

                                @Override
                                public void onWait(PayResult payResult) {
                                    ToastUtil.showShort(activity, "等待中");
                                }

                                @Override
                                public void onFailed(PayResult payResult) {
                                    ToastUtil.showShort(activity, "支付失败");
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            });
                        }
                    });

        } else if (rechargeFunction == Params.WXPAY) {
            // Same request with 2 as the last argument. The result is set and the activity
            // finished right after WxPayUtils.pay returns.
            ServiceManager.getInstance().getAccountService().payDeposit(MyApplication.getInstance().getUserDetail().getUserId(), 1,2)
                    .compose(TransformUtils.<String>defaultResultSchedulers())
                    .subscribe(new MySubscriber<String>(activity) {
                        @Override
                        public void onNext(String s) {
                            WxPayUtils.pay(activity, s);
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    });
        }
        // Reached by every method when no listener is set, including -1, so the dialog closes once
        // any request has been started.
        dismiss();
    }

    /**
     * Plain accessors for the bound radio controls. unbind sets these fields to null when the view
     * is destroyed.
     */
    public RadioButton getRbAlipay() {
        return rbAlipay;
    }

    public void setRbAlipay(RadioButton rbAlipay) {
        this.rbAlipay = rbAlipay;
    }

    public RadioButton getRbWxpay() {
        return rbWxpay;
    }

    public void setRbWxpay(RadioButton rbWxpay) {
        this.rbWxpay = rbWxpay;
    }

    public RadioGroup getRgPayfunction() {
        return rgPayfunction;
    }

    public void setRgPayfunction(RadioGroup rgPayfunction) {
        this.rgPayfunction = rgPayfunction;
    }

    public RadioButton getRbSjpay() {
        return rbSjpay;
    }

    public void setRbSjpay(RadioButton rbSjpay) {
        this.rbSjpay = rbSjpay;
    }



    /**
     * Receives the method code as held in rechargeFunction and the password field's text; the
     * dialog dismisses itself right after the call.
     */
    public interface OnActionListener{
        void onAction(int payWay,String psd);
    }
}
