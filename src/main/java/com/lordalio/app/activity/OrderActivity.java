/*
 * Shows one order's details and keeps them current. The order id and a one-shot showPay flag come
 * from the intent. The details are fetched on resume when a login token is stored, on
 * pull-to-refresh, when the layout's countdown ends, and when the layout asks for a refresh. Each
 * fetch rejects a failed result or a device clock running two or more minutes ahead of the server.
 * It then hands the details to OrderLayout and stops the refresh spinner and the progress dialog.
 * Leaving by either back path first broadcasts an order-data update.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.OrderLayout;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.Result;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ListenerManager;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.TransformUtils;

import rx.functions.Func1;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tv_page_title)
    TextView tvTitle;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.order_layout)
    OrderLayout orderLayout;

    private String orderId;

    /**
     * Passed to OrderLayout only with the first successful result and cleared right after, so
     * later refreshes pass false.
     */
    private boolean showPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        tvTitle.setText("订单");
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryFromServer(orderId);
            }
        });
        // Without the extra, orderId stays null and showPay stays false for every fetch.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            showPay = getIntent().getBooleanExtra("showPay", false);
        }
        // When the layout's countdown ends, the order is fetched again so the layout gets fresh
        // server data.
        orderLayout.getCountDownView().setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                queryFromServer(orderId);
            }
        });
        orderLayout.setOnRequestRefreshListener(new OrderLayout.OnRequestRefreshListener() {
            @Override
            public void onRequestRefresh() {
                queryFromServer(orderId);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // No fetch happens without a stored token, so the progress dialog is shown only when a
        // query is actually sent.
        String token = SPUtil.getValue(MyApplication.getContext(), "token", "");
        if (!TextUtils.isEmpty(token)) {
            try {
                getkProgressHUD().show();
                queryFromServer(orderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void queryFromServer(String orderId) {
        ServiceManager.getInstance().getOrderService().queryOrderDetail(orderId)
                .compose(TransformUtils.defaultSchedulers())
                .map(new Func1<Result<OrderDetail>, OrderDetail>() {
                    @Override
                    public OrderDetail call(Result<OrderDetail> listResult) {
                        if (!listResult.isOk()) {
                            // Throwing inside map ends the stream through onError, so business
                            // failures reach MySubscriber's error handling.
                            throw new BussinessException(listResult.getCode(), listResult.getMsg());
                        }
                        // 本机时间比服务器时间快两分钟以上时提示用户校正时间
                        long serverTime = listResult.getServerTime().getTime() / (1000 * 60);
                        long SystemTime = System.currentTimeMillis() / (1000 * 60);
                        // Both times are truncated to whole minutes first. For example, a server
                        // time of 10:00:59 and a device time of 10:02:00 are only 61 seconds apart
                        // but differ by 2 minutes, so they fail with code 5005. A device clock
                        // behind the server gives a negative difference and passes.
                        if ((SystemTime - serverTime) >= 2) {
                            throw new BussinessException(5005, "当前时间错误，请到系统【设置】->【时间】勾选【自动获取时间】");
                        }
                        return listResult.getData();
                    }
                }).subscribe(new MySubscriber<OrderDetail>(context) {
            @Override
            public void onNext(OrderDetail result) {
                // showPay is cleared once the first result has been delivered.
                orderLayout.setOrderDetail(result, showPay);
                showPay = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both completion and error stop the swipe spinner and dismiss the dialog shown in
                // onResume, so neither stays visible after a failed fetch.
                swipeRefresh.setRefreshing(false);
                getkProgressHUD().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                swipeRefresh.setRefreshing(false);
                getkProgressHUD().dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Broadcasts before leaving so that listeners for ORDER_DATA_UPDATE can reload their order
        // data; onBtnBackClicked below does the same.
        ListenerManager.getInstance().sendOrderDataUpdateBroadCast(Params.ORDER_DATA_UPDATE);
        super.onBackPressed();
    }

    @Override
    public void onBtnBackClicked(View view) {
        ListenerManager.getInstance().sendOrderDataUpdateBroadCast(Params.ORDER_DATA_UPDATE);
        super.onBtnBackClicked(view);
    }
}
