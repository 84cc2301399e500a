/*
 * Shows the detail section for one OrderDetail by switching between six status layouts.
 * setOrderDetail stores the detail and the pay flag and calls refreshLayout, which hides every
 * child of root_container and then shows and fills the layout that matches TbOrder's status
 * string. A refresh-request listener is handed down to the four child layouts that accept one, and
 * the payed layout's countdown view is exposed to callers.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.iwgang.countdownview.CountdownView;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.order.OrderClosedLayout;
import com.lordalio.app.customwidgets.order.OrderDoneLayout;
import com.lordalio.app.customwidgets.order.OrderLockDownLayout;
import com.lordalio.app.customwidgets.order.OrderNoPayLayout;
import com.lordalio.app.customwidgets.order.OrderPayedLayout;
import com.lordalio.app.customwidgets.order.OrderUseNoLayout;
import com.lordalio.app.entity.OrderDetail;

public class OrderLayout extends FrameLayout
{
    private OrderDetail orderDetail;

    /**
     * Taken from the payed layout at construction, so it is the countdown shown for status "1".
     */
    private CountdownView countDownView;

    OrderLockDownLayout lockDownLayout;
    OrderPayedLayout payedLayout;
    OrderDoneLayout orderDoneLayout;
    OrderNoPayLayout orderNoPay;
    OrderUseNoLayout orderUseNoPay;
    OrderClosedLayout orderClosedLayout;

    ViewGroup rootViewGroup;
    private boolean showPay;

    public OrderLayout(Context context) {
        this(context, null);
    }

    public OrderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_order, this);
       rootViewGroup = (ViewGroup)findViewById(R.id.root_container);
        // The listener field is still null here, so the children receive null until
        // setOnRequestRefreshListener is called.
        initOrderNoPay();
        initOrderPayed();
        initLockDown();
    }

    private void initLockDown() {
        lockDownLayout = (OrderLockDownLayout) findViewById(R.id.order_lock_down);
    }

    private void initOrderPayed() {
       payedLayout  = (OrderPayedLayout) findViewById(R.id.order_payed);
        countDownView = payedLayout.getCountDownView();
        payedLayout.setOnRequestRefreshListener(onRequestRefreshListener);
    }

    public CountdownView getCountDownView()
    {
        return countDownView;
    }

    private void initOrderNoPay()
    {
        orderNoPay = (OrderNoPayLayout) findViewById(R.id.order_no_pay);
        orderNoPay.setOnRequestRefreshListener(onRequestRefreshListener);
        orderUseNoPay  = (OrderUseNoLayout) findViewById(R.id.order_use_no_pay);
        orderDoneLayout = (OrderDoneLayout) findViewById(R.id.order_done);
        orderClosedLayout = (OrderClosedLayout) findViewById(R.id.order_closed);
    }

    public OrderDetail getOrderDetail()
    {
        return orderDetail;
    }

    /**
     * showPay must be non-null because it is unboxed into a boolean field; the new values are
     * applied at once through refreshLayout.
     */
    public void setOrderDetail(OrderDetail orderDetail,Boolean showPay)
    {
        this.orderDetail = orderDetail;
        this.showPay = showPay;
        refreshLayout();
    }

    public void refreshLayout()
    {
        // A null detail or null order returns before anything is hidden, so the layout shown last
        // stays visible.
        if(orderDetail == null){
            return;
        }
        //判断状态显示
        if (orderDetail.getTbOrder() == null) {
            return;
        }
        String orderStatus = orderDetail.getTbOrder().getOrderStatus();
        //隐藏其他的view
        for(int i = 0; i < rootViewGroup.getChildCount(); i++){
            rootViewGroup.getChildAt(i).setVisibility(GONE);
        }
        switch (orderStatus){
            case "0"://未付款
               orderNoPay.setVisibility(VISIBLE);
                orderNoPay.setData(orderDetail);
                // For unpaid orders the pay flag is applied after the data has been set.
                orderNoPay.setShowPay(showPay);
                break;
            case "1": //已经付款数据
                payedLayout.setVisibility(VISIBLE);
                payedLayout.setData(orderDetail);
                break;
            case "2": //使用中 （锁车订单）
                lockDownLayout.setVisibility(VISIBLE);
                lockDownLayout.setData(orderDetail);
                break;
            case "4": //未支付已经使用
                orderUseNoPay.setVisibility(VISIBLE);
                orderUseNoPay.setData(orderDetail);
                break;
            case "5": //完成订单
                orderDoneLayout.setVisibility(VISIBLE);
                orderDoneLayout.setData(orderDetail);
                break;
            case "6": //关闭订单
                orderClosedLayout.setVisibility(VISIBLE);
                orderClosedLayout.setData(orderDetail);
                break;
        }
    }

    public boolean isShowPay() {
        return showPay;
    }

    public interface OnRequestRefreshListener{
       void onRequestRefresh();
    }

    OnRequestRefreshListener onRequestRefreshListener;

    public void setOnRequestRefreshListener(OnRequestRefreshListener onRequestRefreshListener) {
        // Replaces the listener on the payed, unpaid, used-unpaid and locked layouts; the done and
        // closed layouts receive none.
        this.onRequestRefreshListener = onRequestRefreshListener;

        if(payedLayout != null){
            payedLayout.setOnRequestRefreshListener(onRequestRefreshListener);
        }

        if(orderUseNoPay != null){
            orderUseNoPay.setOnRequestRefreshListener(onRequestRefreshListener);
        }

        if (orderNoPay != null){
            orderNoPay.setOnRequestRefreshListener(onRequestRefreshListener);
        }

        if (lockDownLayout != null) {
            lockDownLayout.setOnRequestRefreshListener(onRequestRefreshListener);
        }
    }
}
