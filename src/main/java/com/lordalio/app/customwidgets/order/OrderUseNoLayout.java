/*
 * Shows one in-use parking order. setData stores an OrderDetail, and refreshViews fills the
 * booking labels, resets the time counter, then calls onRefresh. onRefresh asks the order service
 * to calculate fees and fills the overtime rows and the payable amount from the result. Clicks on
 * the bound views arrive in onViewClicked and go to an OnActionListener. The up-lock button first
 * opens a RechargeDialogFragment, whose chosen pay type and password go to orderPay; the returned
 * string is handed to the Alipay or WeChat helper, and then the OrderLayout refresh listener is
 * asked to reload. Every step reads the shared data field, so setData must run before any click or
 * refresh.
 */
package com.lordalio.app.customwidgets.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.fujica.pay.alipay.AliPayUtils;
import cn.com.fujica.pay.alipay.OnPayListener;
import cn.com.fujica.pay.alipay.PayResult;
import cn.com.fujica.pay.weichat.simcpux.WxPayUtils;
import cn.iwgang.countdownview.CountdownView;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.FeedbackActivity;
import com.lordalio.app.customwidgets.OrderLayout;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.fragment.parkpagefragments.RechargeDialogFragment;
import com.lordalio.app.network.MD5;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.entity.CalculateResult;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.Locale;

public class OrderUseNoLayout extends FrameLayout {
    /**
     * These view fields are package-private so that OrderUseNoLayout_ViewBinding can assign them
     * during ButterKnife.bind in initViews. They are null before binding and after unbind.
     */
    Button btnDownlock;
    Button btnUplock;
    TextView tvBookcarnumber;
    TextView tvBookplace;
    TextView tvBooktime;
    TextView tvPayed;
    TextView tvServiceFee;
    TextView tvFeedbackquestion;
    ImageView ivGetindoormap;
    TextView tvOverbooktime;
    TextView tvOverbooktimepay;
    TextView tvOverstoptime;
    TextView tvOverstoptimepay;
    ImageView ivGpsMap;
    TextView tvStatus;
    TextView tvDeadlineTime;
    CountdownView countDownView;
    TextView tvNeadPayMoney;
    RelativeLayout llOverBookTime;
    RelativeLayout llOverDeadlineTime;
    /**
     * Drives the per-second counter. Each dispatched message may schedule the next one 1000 ms
     * later.
     */
    private Handler handler;
    /**
     * While true, dispatchMessage shows one value but schedules no further tick. refreshViews sets
     * it to true.
     */
    private boolean stop = true;
    /**
     * Starts as the default listener from initViews and can be replaced through
     * OnActionClicklistener.
     */
    private OnActionListener onActionListener;
    /**
     * The order being shown. It is read by the counter, onRefresh, the pay dialog and the feedback
     * action, so it must be set through setData first.
     */
    private OrderDetail data;
    private Context mContext;

    /**
     * Notified after a payment is sent, so the owner can reload the order.
     */
    private OrderLayout.OnRequestRefreshListener onRequestRefreshListener;

    public OrderUseNoLayout(Context context) {
        super(context);
        mContext = context;
        initViews(mContext);
    }

    public OrderUseNoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(mContext);
    }

    /**
     * Requires data with a TbOrder and a Carport, because their ids are dereferenced before the
     * request is built. refreshViews only calls it after checking both.
     */
    public void onRefresh() {
        ServiceManager.getInstance().getOrderService()
                .calculateFee(MyApplication.getInstance().getUserDetail().getUserId(), data.getTbOrder().getOrderId(), data.getCarport().getCalculateTemplateId(), data.getCarport().getCarportId(),
                        null, null, null)
                .compose(TransformUtils.<CalculateResult>defaultResultSchedulers())
                .subscribe(new MySubscriber<CalculateResult>(getContext()) {
                    @Override
                    public void onNext(CalculateResult calculateResult) {
                        // A row is hidden only when its offset is exactly 0. For example, a
                        // timeout offset of 0 hides the over-booking row while a punish offset of
                        // 300 keeps the deadline row visible.
                        llOverBookTime.setVisibility(calculateResult.getTimeOutTimeOffset() == 0 ? GONE : VISIBLE);
                        llOverDeadlineTime.setVisibility(calculateResult.getPunishTimeOffset() == 0 ? GONE : VISIBLE);
                        tvNeadPayMoney.setText(String.format("￥%.2f", calculateResult.getPayableFee()));
                        // The offset is cast to int before formatting, so a value outside the int
                        // range would wrap.
                        tvOverbooktime.setText(String.format("超预定时间：%s", FormatUtil.formatOffsetTime((int) calculateResult.getTimeOutTimeOffset())));
                        tvOverbooktimepay.setText(String.format("超预定费用：￥%.2f", calculateResult.getTimeOutFee()));
                        tvOverstoptime.setText(String.format("超截止时间：%s", FormatUtil.formatOffsetTime((int) calculateResult.getPunishTimeOffset())));
                        tvOverstoptimepay.setText(String.format("超截止费用：￥%.2f", calculateResult.getPunishFee()));
                    }
                });
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout to this FrameLayout, which is then
        // the view tree that ButterKnife searches.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_use_no_pay, this));
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                // The next tick is queued before the display is updated. It is therefore queued
                // even if the update below throws.
                if (!stop) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }

                try {
                    // Picks the earlier of the booking start and the use start. With a booking
                    // start of 10:00 and a use start of 10:05, the difference is positive, so
                    // 10:00 is used.
                    long startTime = (data.getTbOrder().getUseStartTime().getTime() - data.getTbOrder().getBookStartTime().getTime() >= 0 ? data.getTbOrder().getBookStartTime() : data.getTbOrder().getUseStartTime()).getTime();
                    long currentTime = System.currentTimeMillis();
                    long delta = currentTime - startTime;
                    // A start in the future would give a negative elapsed time, so it is shown as
                    // zero.
                    if (delta <= 0) {
                        delta = 0;
                    }
                    countDownView.updateShow(delta);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The default listener acts only on feedback. Calling OnActionClicklistener replaces it as
        // a whole, including the feedback behaviour.
        onActionListener = new OnActionListener() {
            @Override
            public void onDownLock() {
            }

            @Override
            public void onUpLock() {

            }

            @Override
            public void onIndoorMap() {

            }

            @Override
            public void onGpsMap() {

            }

            @Override
            public void onFeedback() {
                // Opens the feedback screen for the current order id, passed under
                // Params.ORDERIDTOFEEDBACK.
                Intent intent = new Intent(mContext, FeedbackActivity.class);
                intent.putExtra(Params.ORDERIDTOFEEDBACK, data.getTbOrder().getOrderId());
                intent.putExtra(Params.ORDERIDTOFEEDBACK, data.getTbOrder().getOrderId());
                mContext.startActivity(intent);
            }
        };
    }

    public void OnActionClicklistener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Receives clicks from the binding for five view ids. Each branch checks for a null listener,
     * so clearing the listener silences every branch except the up-lock dialog.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_downlock:
                if (onActionListener != null) {
                    onActionListener.onDownLock();
                }

                break;
            case R.id.btn_uplock:
                // The pay dialog is opened before the listener is told about the up-lock, whether
                // or not a listener is set.
                onLockUp();
                if (onActionListener != null) {
                    onActionListener.onUpLock();
                }

                break;
            case R.id.tv_feedbackquestion:
                if (onActionListener != null) {
                    onActionListener.onFeedback();
                }
                break;
            case R.id.iv_getindoormap:

                if (onActionListener != null) {
                    onActionListener.onIndoorMap();
                }

                break;
            case R.id.iv_gpsmap:
                if (onActionListener != null) {
                    onActionListener.onGpsMap();
                }

                break;
        }
    }

    private void onLockUp() {

        showPayDialog();

    }

    /**
     * Casts mContext to Activity both for the fragment manager and for the pay helpers, so this
     * view must be created with an Activity context.
     */
    private void showPayDialog() {
        RechargeDialogFragment mRechargeDialogFragment = new RechargeDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("showYuE", true);
        bundle.putString("title", "");
        bundle.putString("subTitle", "停车费");
        // The amount shown in the dialog comes from the order's total money. The same value, as a
        // float, is sent to orderPay.
        bundle.putString("money", data.getToalMoney().toString());
        mRechargeDialogFragment.setArguments(bundle);

        mRechargeDialogFragment.setOnActionListener(new RechargeDialogFragment.OnActionListener() {
            @Override
            public void onAction(final int paytype, String str) {
                // Maps the dialog's pay type to the server's code in three steps: SJPAY gives 3,
                // 4097 gives 1, WXPAY gives 2, and anything else gives 0. If two constants were
                // equal, the later check would win.
                final int type = paytype == Params.SJPAY ? 3 : 0;
                final int thpype = paytype == 4097 ? 1 : type;
                final int mpaytype = paytype == Params.WXPAY ? 2 : thpype;

                ServiceManager.getInstance().getOrderService()
                        .orderPay(MyApplication.getInstance().getUserDetail().getUserId(), data.getTbOrder().getOrderId(), data.getToalMoney().floatValue(), mpaytype, MD5.getMD5(str), null, null,
                                data.getTbOrder().getCouponCodes())
                        .compose(TransformUtils.<String>defaultResultSchedulers())
                        .subscribe(new MySubscriber<String>(getContext()) {
                            @Override
                            public void onNext(String response) {
                                String res = response;
                                // For SJPAY the server response completes the payment, so the
                                // reload is requested at once.
                                if (paytype == Params.SJPAY) {
                                    if (onRequestRefreshListener != null) {
                                        onRequestRefreshListener.onRequestRefresh();
                                    }
                                }
                                if (paytype == 4097) {

                                    // For type 4097 the response string is handed to the Alipay
                                    // helper. A reload is requested only from onSucceed; the wait
                                    // and failure callbacks just show a toast.
                                    AliPayUtils.pay((Activity) mContext, res, new OnPayListener() {
                                        @Override
                                        public void onSucceed(PayResult payResult) {
                                            ToastUtil.showShort((Activity) mContext, "支付成功");
                                            if (onRequestRefreshListener != null) {
                                                onRequestRefreshListener.onRequestRefresh();
                                            }
                                        }

                                        @Override
                                        public void onWait(PayResult payResult) {
                                            ToastUtil.showShort(mContext, "等待中");
                                        }

                                        @Override
                                        public void onFailed(PayResult payResult) {
                                            ToastUtil.showShort(mContext, "支付失败");
                                        }
                                    });
                                }
                                if (paytype == Params.WXPAY) {
                                    // The reload is requested right after the WeChat payment is
                                    // launched, not after it finishes.
                                    WxPayUtils.pay((Activity) mContext, res);
                                    if (onRequestRefreshListener != null) {
                                        onRequestRefreshListener.onRequestRefresh();
                                    }
                                }

                            }
                        });
            }
        });
        // Uses the platform FragmentManager of the hosting Activity.
        mRechargeDialogFragment.show(((Activity) mContext).getFragmentManager(), "dialog");
    }

    public void setData(OrderDetail orderDetail) {
        this.data = orderDetail;
        refreshViews();
    }

    /**
     * Returns early, leaving the previous content, when data, its order or its carport is null.
     */
    private void refreshViews() {

        if (data == null) return;
        TbOrder order = data.getTbOrder();
        if (order == null || data.getCarport() == null) return;

        tvBooktime.setText(FormatUtil.format2Time(order.getBookStartTime(), order.getBookEndTime()));

        tvBookplace.setText(data.getCarport().getCarportName());
        tvBookcarnumber.setText(order.getPlate());

        tvPayed.setText(String.format("￥%.2f", data.getTbOrder().getTotalPay()));

        // A null service fee is shown as 0.00. Locale.ENGLISH keeps a dot as the decimal
        // separator.
        String mServiceFee = "已缴服务费：" + (data.getServiceFee() == null ? "0.00" : String.format(Locale.ENGLISH, "%.2f", data.getServiceFee()));
        tvServiceFee.setText(mServiceFee);

        tvDeadlineTime.setText(String.format("%s", FormatUtil.formatFillTime(data.getCarportEndTime())));

        // Stops the counter, zeroes it and removes any queued tick. stop = true then keeps
        // dispatchMessage from queuing new ticks.
        countDownView.stop();
        countDownView.allShowZero();
        handler.removeMessages(0);
        stop = true;
        try {
            // Takes the earlier start and the later end of the booked and used periods. For a
            // booking from 10:00 to 12:00 that was used from 10:05 to 12:30, it shows 2.5 hours.
            long startTime = (data.getTbOrder().getUseStartTime().getTime() - data.getTbOrder().getBookStartTime().getTime() >= 0 ? data.getTbOrder().getBookStartTime() : data.getTbOrder().getUseStartTime()).getTime();
            long endTime = (data.getTbOrder().getUseEndTime().getTime() < data.getTbOrder().getBookEndTime().getTime() ? data.getTbOrder().getBookEndTime() : data.getTbOrder().getUseEndTime()).getTime();
            long delta = endTime - startTime;
            // An end before the start is shown as zero rather than as a negative span.
            if (delta <= 0) {
                delta = 0;
            }
            countDownView.updateShow(delta);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The fee request runs last, after the local fields are filled. Its response later updates
        // the overtime rows and the payable amount.
        onRefresh();
    }


    public OrderDetail getData() {
        return data;
    }

    /**
     * Click callbacks dispatched by onViewClicked, one per clickable view.
     */
    public interface OnActionListener {
        void onDownLock();

        void onUpLock();

        void onIndoorMap();

        void onGpsMap();

        void onFeedback();
    }

    public void setOnRequestRefreshListener(OrderLayout.OnRequestRefreshListener onRequestRefreshListener) {
        this.onRequestRefreshListener = onRequestRefreshListener;
    }

    public OrderLayout.OnRequestRefreshListener getOnRequestRefreshListener() {
        return onRequestRefreshListener;
    }

    /**
     * These setters write text directly; the next setData overwrites the booking fields.
     */
    public void setBookCarnumber(String cardcarnumber) {
        this.tvBookcarnumber.setText(cardcarnumber);
    }

    public void setBookPlace(String cardplace) {
        this.tvBookplace.setText(cardplace);
    }

    public void setBookTime(String cardplace) {
        this.tvBooktime.setText(cardplace);
    }

    public void setPayedPrice(String payedprice) {
        this.tvPayed.setText(payedprice);
    }

    /**
     * onRefresh's fee response replaces the text of this field and the three that follow.
     */
    public void setOverbookTime(String overbooktime) {
        this.tvOverbooktime.setText(overbooktime);
    }

    public void setOverbookTimePay(String overbooktimepay) {
        this.tvOverbooktimepay.setText(overbooktimepay);
    }

    public void setOverStopTime(String overbooktime) {
        this.tvOverstoptime.setText(overbooktime);
    }

    public void setOverStopTimePay(String overbooktimepay) {
        this.tvOverstoptimepay.setText(overbooktimepay);
    }
}
