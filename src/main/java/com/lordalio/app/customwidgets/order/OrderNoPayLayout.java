/*
 * Shows an unpaid order and runs its two actions, cancelling and paying, against the order
 * service. setData stores an OrderDetail and fills in the plate, place and booking time. Cancel,
 * feedback and pay all read that stored order later, so setData must come first with an order
 * whose TbOrder is present. The binding routes tv_cancel and tv_feedbackquestion clicks to
 * onViewClicked and the OnActionListener, while btn_ok and setShowPay(true) open the payment
 * dialog. After a successful cancel or some payments, the layout asks its OnRequestRefreshListener
 * to reload.
 */
package com.lordalio.app.customwidgets.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.fujica.pay.alipay.AliPayUtils;
import cn.com.fujica.pay.alipay.OnPayListener;
import cn.com.fujica.pay.alipay.PayResult;
import cn.com.fujica.pay.weichat.simcpux.WxPayUtils;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.CreatePayPwdActivity;
import com.lordalio.app.activity.FeedbackActivity;
import com.lordalio.app.customwidgets.OrderLayout;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.entity.FeeNote;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.fragment.parkpagefragments.RechargeDialogFragment;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.Locale;

public class OrderNoPayLayout extends FrameLayout {
    /**
     * Package-private so the binding class in this package can assign them directly.
     */
    TextView tvOrderstatus;
    TextView tvCancel;
    TextView tvBookcarnumber;
    TextView tvBookplace;
    TextView tvBooktime;
    private View view;
    private Context mContext;
    /**
     * Starts as the default listener built in initViews; setOnActionListener replaces it, and with
     * a null listener the cancel and feedback clicks do nothing.
     */
    private OnActionListener onActionListener;
    private OrderDetail data;
    /**
     * Each cancel attempt creates a new progress indicator, which the callbacks of both requests
     * then show or dismiss.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Kept so showPayDialog can check whether the current dialog is still on screen.
     */
    private RechargeDialogFragment dialog;
    private boolean showPay;
    private OrderLayout.OnRequestRefreshListener onRequestRefreshListener;

    public void setOnRequestRefreshListener(OrderLayout.OnRequestRefreshListener onRequestRefreshListener) {
        this.onRequestRefreshListener = onRequestRefreshListener;
    }

    public OrderNoPayLayout(Context context) {
        this(context, null);
    }

    public OrderNoPayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(mContext);
    }

    private void initViews(Context context) {

        // Inflating with this as root adds order_no_pay's views as children of the frame and
        // returns this, so ButterKnife.bind below finds them under the layout.
        view = LayoutInflater.from(context).inflate(R.layout.order_no_pay, this);

        ButterKnife.bind(this, view);
        onActionListener = new OnActionListener() {
            @Override
            public void onCancelOrder() {
                kProgressHUD = KProgressHUD.create(getContext());
                kProgressHUD.show();
                // First asks the server for the cancellation fee; the order is cancelled only
                // after the user confirms the note the server returns.
                ServiceManager.getInstance().getOrderService()
                        .calculateCancelFee(data.getTbOrder().getOrderId())
                        .compose(TransformUtils.<FeeNote>defaultResultSchedulers())
                        .subscribe(new MySubscriber<FeeNote>(getContext()) {
                            @Override
                            public void onNext(FeeNote s) {
                                // The indicator is hidden while the confirm dialog is up and shown
                                // again if the user confirms.
                                kProgressHUD.dismiss();
                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        kProgressHUD.show();
                                        // Runs only from the button wired to this listener; the
                                        // other button only dismisses the dialog, so no cancel
                                        // request is sent from it.
                                        calcelOrder();
                                    }

                                    private void calcelOrder() {
                                        ServiceManager.getInstance().getOrderService()
                                                .cancelOrder(data.getTbOrder().getOrderId())
                                                .compose(TransformUtils.<String>defaultResultSchedulers())
                                                .subscribe(new MySubscriber<String>(getContext()) {
                                                    @Override
                                                    public void onNext(String s) {
                                                        kProgressHUD.dismiss();
                                                        ToastUtil.showShort(getContext(), "取消订单成功");
                                                        // The listener is optional; without one the view
                                                        // keeps showing the old order after it was
                                                        // cancelled.
                                                        if (null != onRequestRefreshListener) onRequestRefreshListener.onRequestRefresh();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        // super.onError runs first, then the indicator is
                                                        // hidden so a failed request does not leave it on
                                                        // screen.
                                                        kProgressHUD.dismiss();
                                                    }
                                                });
                                    }
                                };
                                new AlertDialog.Builder(getContext())
                                        .setMessage(s.getNote())
                                        .setNegativeButton("确定", onClickListener)
                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                kProgressHUD.dismiss();
                            }
                        });

            }

            @Override
            public void onFeedback() {
                Intent intent = new Intent(mContext, FeedbackActivity.class);
                intent.putExtra(Params.ORDERIDTOFEEDBACK, data.getTbOrder().getOrderId());
                mContext.startActivity(intent);
            }
        };
    }

    /**
     * Builds a new RechargeDialogFragment unless the previous one is still visible, fills it with
     * the payable fee, and sends the order payment once the user picks a method and enters a
     * password. Here and in the callbacks, mContext is cast to Activity, so the layout must have
     * been created with an Activity context; any other context throws ClassCastException.
     */
    private void showPayDialog() {

        if (dialog == null || !dialog.isVisible()) {
            dialog = new RechargeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("showYuE", true);
            bundle.putString("title", "");
            bundle.putString("subTitle", "停车费");
            // Formats with two decimals and Locale.ENGLISH so the decimal mark is always a point;
            // for example, a payable fee of 12.5 shows as 12.50.
            bundle.putString("money", String.valueOf(String.format(Locale.ENGLISH, "%.2f", data.getPayableFee())));
            dialog.setArguments(bundle);
            dialog.setOnActionListener(new RechargeDialogFragment.OnActionListener() {
                @Override
                public void onAction(final int paytype, String password) {

                    // Map the chosen payment method to the server's pay type code
                    int admountType = 0;

                    // Each check replaces the code only when it matches, so Params.SJPAY gives 3,
                    // 4097 gives 1, Params.WXPAY gives 2, and any other pay type is sent as 0.
                    admountType = paytype == Params.SJPAY ? 3 : admountType;

                    admountType = paytype == 4097 ? 1 : admountType;

                    admountType = paytype == Params.WXPAY ? 2 : admountType;

                    // The password goes through MD5.getMD5 before sending, and the booking start
                    // and end times go through FormatUtil.formatFillTime. The server reply s is
                    // passed below to AliPayUtils and WxPayUtils as their payment data.
                    ServiceManager.getInstance().getOrderService()
                            .orderPay(MyApplication.getInstance().getUserDetail().getUserId()
                                    , data.getTbOrder().getOrderId(), data.getPayableFee(), admountType, MD5.getMD5(password)
                                    , FormatUtil.formatFillTime(data.getTbOrder().getBookStartTime())
                                    , FormatUtil.formatFillTime(data.getTbOrder().getBookEndTime()), data.getTbOrder().getCouponCodes())
                            .compose(TransformUtils.<String>defaultResultSchedulers())
                            .subscribe(new MySubscriber<String>(getContext()) {
                                @Override
                                public void onNext(String s) {
                                    // For Params.SJPAY no further step follows the request, so the
                                    // refresh is requested right away.
                                    if (paytype == Params.SJPAY) {
                                        if (null != onRequestRefreshListener) onRequestRefreshListener.onRequestRefresh();
                                    }

                                    // For 4097 the reply is handed to AliPayUtils.pay, and the
                                    // refresh waits for its onSucceed; the wait and failure cases
                                    // only show a toast.
                                    if (paytype == 4097) {
                                        AliPayUtils.pay((Activity) mContext, s, new OnPayListener() {
                                            @Override
                                            public void onSucceed(PayResult result) {
                                                ToastUtil.showShort((Activity) mContext, "支付成功");
                                                if (null != onRequestRefreshListener) onRequestRefreshListener.onRequestRefresh();
                                            }

                                            @Override
                                            public void onWait(PayResult result) {
                                                ToastUtil.showShort(mContext, "等待中");
                                            }

                                            @Override
                                            public void onFailed(PayResult result) {
                                                ToastUtil.showShort(mContext, "支付失败");
                                            }
                                        });
                                    }
                                    if (paytype == Params.WXPAY) {
                                        // Unlike the 4097 branch, the refresh is requested right
                                        // after WxPayUtils.pay is started, with no result
                                        // callback.
                                        WxPayUtils.pay((Activity) mContext, s);
                                        if (null != onRequestRefreshListener) onRequestRefreshListener.onRequestRefresh();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Only two business error codes get extra handling: a missing
                                    // pay password opens CreatePayPwdActivity, and a wrong one
                                    // shows its message. All other errors get only what
                                    // super.onError does.
                                    if (e instanceof BussinessException) {
                                        BussinessException businessException = (BussinessException) e;
                                        if (businessException.getCode() == ErrorType.NOSETPAYPASSWORD.code) {
                                            mContext.startActivity(new Intent(mContext, CreatePayPwdActivity.class));
                                        } else if (businessException.getCode() == ErrorType.PAYPASSWORDERROR.code) {
                                            ToastUtil.showShort(mContext, ErrorType.PAYPASSWORDERROR.msg);
                                        }
                                    }
                                }
                            });
                }
            });
        }

        // Shows the dialog only if it is not already visible, so repeated calls while it is open
        // do not stack a second copy.
        if (!dialog.isVisible()) dialog.show(((Activity) mContext).getFragmentManager(), "dialog");
    }

    /**
     * Dispatches on the clicked view's id; ids other than tv_cancel and tv_feedbackquestion are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (null != onActionListener) onActionListener.onCancelOrder();
                break;

            case R.id.tv_feedbackquestion:
                if (null != onActionListener) onActionListener.onFeedback();
                break;

        }
    }

    /**
     * Bound to btn_ok; opens the payment dialog for the stored order.
     */
    public void onBtnOkClicked() {
        showPayDialog();
    }

    public void setData(OrderDetail data) {
        this.data = data;
        updateView(data);
    }

    /**
     * Returns without touching the views when the detail, its TbOrder or its carport is null, so
     * the previous texts stay while setData has still replaced the stored data.
     */
    private void updateView(OrderDetail data) {
        if (null == data) return;
        TbOrder tbOrder = data.getTbOrder();
        if (null == tbOrder || null == data.getCarport()) return;

        tvBooktime.setText(FormatUtil.format2Time(tbOrder.getBookStartTime(), tbOrder.getBookEndTime()));
        tvBookplace.setText(data.getCarport().getCarportName());
        tvBookcarnumber.setText(tbOrder.getPlate());

    }


    public OrderDetail getData() {
        return data;
    }

    /**
     * Passing true opens the payment dialog at once; false only records the flag and does not
     * close a dialog that is already open.
     */
    public void setShowPay(boolean showPay) {
        this.showPay = showPay;
        if (showPay) showPayDialog();
    }

    public boolean isShowPay() {
        return showPay;
    }

    /**
     * The two actions the layout delegates; initViews installs a default that calls the order
     * service and starts FeedbackActivity.
     */
    public interface OnActionListener {
        void onCancelOrder();

        void onFeedback();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }
}
