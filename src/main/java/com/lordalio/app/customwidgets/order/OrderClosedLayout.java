/*
 * Shows a closed order's plate, parking place and booked time, and starts payment or feedback for
 * it. setData stores the OrderDetail and fills the labels, while the bound click handlers route
 * taps to the listener or to showPayDialog. Paying opens a RechargeDialogFragment, maps the chosen
 * pay type to a numeric code, posts the order payment through the order service and hands the
 * returned string to the Alipay or WeChat pay helper. The context must be an Activity, and data
 * must be set before payment or feedback because both read it.
 */
package com.lordalio.app.customwidgets.order;

import android.app.Activity;
import android.content.Context;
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

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.FeedbackActivity;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.fragment.parkpagefragments.RechargeDialogFragment;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

public class OrderClosedLayout extends FrameLayout {
    private Context mContext;
    private OrderDetail data;
    TextView tvOrderstatus;
    TextView tvCancel;
    TextView tvBookcarnumber;
    TextView tvBookplace;
    TextView tvBooktime;
    /**
     * Defaults to an internal listener set in initViews; setOnActionListener replaces it.
     */
    private OnActionListener onActionListener;
    /**
     * Only records the last setShowPay value for isShowPay.
     */
    private boolean showPay;
    public OrderClosedLayout(Context context) {
        this(context,null);
    }

    public OrderClosedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(mContext);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_closed,this);
        ButterKnife.bind(this, view);

        onActionListener = new OnActionListener() {
            @Override
            public void onFeedback() {
                // Reads the order id from data, so setData must have run before a feedback tap.
                Intent intent = new Intent(MyApplication.getContext(), FeedbackActivity.class);
                intent.putExtra(Params.ORDERIDTOFEEDBACK,data.getTbOrder().getOrderId());
                getContext().startActivity(intent);
            }

            @Override
            public void onCancelOrder() {

            }
        };
    }
    private void showPayDialog(){
        final RechargeDialogFragment fragment = new RechargeDialogFragment();
        Bundle arguments = new Bundle();
        // Dialog arguments: showYuE set to true, an empty title, the 停车费 subtitle and the order's
        // total as the money text.
        arguments.putBoolean("showYuE",true);

        arguments.putString("title","");
        arguments.putString("subTitle","停车费");
        arguments.putString("money",data.getToalMoney().toString());
        fragment.setArguments(arguments);
        fragment.setOnActionListener(new RechargeDialogFragment.OnActionListener() {
            @Override
            public void onAction(final int paytype, String availableCoupons) {
                // 4097 is the Alipay pay type
                int finalpayType = paytype==Params.SJPAY ? 3 : 0;
                finalpayType = paytype==4097 ? 1 : finalpayType;
                finalpayType = paytype==Params.WXPAY ? 2 : finalpayType;

                // Sends the user id, order id, total as a float, pay code, an MD5 of the coupon
                // string, the formatted booked start and end times and the coupon codes. The
                // result arrives on the schedulers set by defaultResultSchedulers.
                ServiceManager.getInstance().getOrderService().orderPay(MyApplication.getInstance().getUserDetail().getUserId(), data.getTbOrder().getOrderId(),
                        data.getToalMoney().floatValue(),finalpayType ,com.lordalio.app.network.MD5.getMD5(availableCoupons),
                        FormatUtil.formatFillTime(data.getTbOrder().getBookStartTime()),
                        FormatUtil.formatFillTime(data.getTbOrder().getBookEndTime()),
                        data.getTbOrder().getCouponCodes())
                        .compose(TransformUtils.<String>defaultResultSchedulers())
                        .subscribe(new MySubscriber<String>(getContext()) {
                            @Override
                            public void onNext(String data) {
                                if (paytype == 4097) {
                                    // On success the hosting Activity is finished; waiting and
                                    // failure only show a toast and keep it open.
                                    AliPayUtils.pay((Activity) mContext, data, new OnPayListener() {
                                        @Override
                                        public void onSucceed(PayResult payResult) {
                                            ToastUtil.showShort((Activity) mContext, "支付成功");
                                            ((Activity)mContext).finish();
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
                                    // The Activity is finished right after WxPayUtils.pay returns,
                                    // without waiting here for a pay result.
                                    WxPayUtils.pay((Activity) mContext, data);
                                    ((Activity)mContext).finish();
                                }

                            }
                        });

            }
        });
        // Casts mContext to Activity, so this layout must be created with an Activity context.
        fragment.show(((Activity)mContext).getFragmentManager(),"dialog");

    }
    /**
     * Bound to tv_cancel and tv_feedbackquestion; each tap goes to the current listener if one is
     * set.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if(onActionListener != null){
                    onActionListener.onCancelOrder();
                }
                break;
            case R.id.tv_feedbackquestion:
                if(onActionListener != null){
                    onActionListener.onFeedback();
                }
                break;
        }
    }
    public void onBtnOkClicked() {
        showPayDialog();
    }
    public void setData(OrderDetail data) {
        this.data = data;
        updateView(data);
    }

    /**
     * Returns without touching the labels when the detail, its order or its carport is null, so
     * the old text stays.
     */
    private void updateView(OrderDetail data){
        if(data == null)
            return;
        TbOrder order = data.getTbOrder();
        if(order == null || data.getCarport() == null)
            return;
        tvBooktime.setText(FormatUtil.format2Time(order.getBookStartTime(),order.getBookEndTime()));
        tvBookplace.setText(data.getCarport().getCarportName());
        tvBookcarnumber.setText(order.getPlate());
    }
    public OrderDetail getData() {
        return data;
    }

    /**
     * Passing true opens the pay dialog at once, so data must already be set.
     */
    public void setShowPay(boolean isPay){
        this.showPay = isPay;
        if(isPay){
            showPayDialog();
        }
    }
    public boolean isShowPay(){
        return showPay;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public interface OnActionListener {
        void onFeedback();

        void onCancelOrder();

    }
}
