/*
 * Shows one order as a home-screen card. setData fills the text views and starts one of two
 * CountdownView widgets, using the overday one when the span is longer than a day. For in-use
 * orders (status "2") the views are not counted down; a main-looper Handler re-posts message 0
 * every second and pushes the time elapsed since parking began. The stop flag, refreshViews and
 * the attach and detach callbacks together start and cancel that loop. A click on the order row is
 * forwarded to an OnActionListener.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.lordalio.app.R;
import com.lordalio.app.activity.OrderActivity;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.utils.FormatUtil;

public class HomeOrderItemLayout extends FrameLayout
{

	@BindView(R.id.tv_status)
	TextView tvStatus;
	@BindView(R.id.tv_detailslocation)
	TextView tvDetailslocation;
	@BindView(R.id.tv_detailstime)
	TextView tvDetailstime;
	@BindView(R.id.tv_detailbook)
	TextView tvDetailbook;
	@BindView(R.id.tv_right_title)
	TextView tvRightTitle;
	@BindView(R.id.tv_parktimeremaining)
	CountdownView cdParktimeremaining;
	@BindView(R.id.tv_parktimeremaining_overday)
	CountdownView cdParktimeremainingOverday;
	@BindView(R.id.ll_order)
	LinearLayout llOrder;

	private final Context context;

	/**
	 * Main-looper handler; every message it receives, whatever its what value, goes through the
	 * overridden dispatchMessage in initViews.
	 */
	private Handler handler;
	private TbOrder data;
	/**
	 * One day in milliseconds (86,400,000); any span above it switches the display to the overday
	 * countdown view.
	 */
	private long aday = 1000L * 60 * 60 * 24;
	/**
	 * Five minutes in milliseconds (300,000), counted from the order's creation time for status
	 * "0".
	 */
	private long fiveMinute = 1000L * 60 * 5;
	/**
	 * True means the handler does not reschedule itself; only the status "2" branch of
	 * refreshViews sets it false.
	 */
	private boolean stop = true;

	//region 默认构造函数

	public HomeOrderItemLayout(@NonNull Context context) {
		this(context, null);
	}

	public HomeOrderItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	//endregion

	//region 必须性构造函数

	public HomeOrderItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		// The layout must be inflated before ButterKnife.bind, which looks up the annotated views
		// inside it; initViews then creates the handler that refreshViews relies on.
		inflate(context, R.layout.widget_home_order_item, this);
		ButterKnife.bind(this,this);
		initViews(context);
	}

	//endregion

	//region 初始化

	private void initViews(Context context)
	{
		handler = new Handler(context.getMainLooper()){
			@Override
			public void dispatchMessage(Message msg)
			{
				// Reschedules before doing the work, so a tick that throws still keeps the
				// one-second loop alive while stop is false.
				if(!stop){
					handler.sendEmptyMessageDelayed(0, 1000);
				}
				try {
					// Counts from the earlier of use start and book start. For example, booked for
					// 09:00 and used from 09:10 gives a positive difference, so 09:00 is taken.
					Date useDate = data.getUseStartTime().getTime() - data.getBookStartTime().getTime() >= 0 ?
							data.getBookStartTime() : data.getUseStartTime() ;
					long time = useDate.getTime();
					long t = (System.currentTimeMillis() - time) ;
					// Elapsed time above one day goes to the overday view; updateShow pushes the
					// value straight to the display, and negative elapsed time (a start in the
					// future) is clamped to 0.
					if (t > aday) {
						cdParktimeremaining.setVisibility(GONE);
						cdParktimeremainingOverday.setVisibility(VISIBLE);
						cdParktimeremainingOverday.updateShow(t < 0 ? 0 : t);
					} else {
						cdParktimeremaining.setVisibility(VISIBLE);
						cdParktimeremainingOverday.setVisibility(GONE);
						cdParktimeremaining.updateShow(t < 0 ? 0 : t);
					}
				}catch(Exception e){
					// Any failure, such as data or one of its dates being null, is only printed,
					// so the card keeps the value it last showed.
					try {
						e.printStackTrace();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}

			}
		};
	}

	//endregion

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Resumes the per-second loop on reattach when an in-use order is showing; removing
		// pending messages first keeps two loops from running at once.
		if (!stop) {
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Cancels pending ticks so the handler is idle while detached; stop is left unchanged so a
		// later attach can resume.
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	//region 获取设置数据

	public void setData(TbOrder data)
	{
		// The field must be set first, because handler ticks read this field rather than the
		// argument passed to refreshViews.
		this.data = data;
		refreshViews(data);
	}

	public TbOrder getData()
	{
		return data;
	}

	//endregion

	//region 刷新视图

	private void refreshViews(TbOrder data){
		//状态：0未付款 1已付款 2使用中
		stop = true;
		// Stops any loop left from a previous order before deciding what to show for this one;
		// null data hides the whole card.
		handler.removeMessages(0);
		setVisibility(data == null ? GONE : VISIBLE);
		if (data == null) {
			return;
		}
		tvStatus.setText(FormatUtil.formatOrderStatus(data.getOrderStatus()));
		tvStatus.setBackgroundResource(FormatUtil.formatOrderStatusBackground(data.getOrderStatus()));
		tvDetailslocation.setText(data.getCarportName());
		tvDetailstime.setText(FormatUtil.format2Time(data.getBookStartTime(),data.getBookEndTime()));
		// Booked duration in whole minutes; for example, 10:00 to 12:30 is 9,000,000 ms, giving
		// 150.
		long time = data.getBookEndTime().getTime() - data.getBookStartTime().getTime();
		tvDetailbook.setText("时长：" + FormatUtil.formatOffsetTime((int)(time / 1000 / 60)));
		// Default countdown to booking end, which the status cases below may replace; an end time
		// already past starts at 0.
		long t = (data.getBookEndTime().getTime() - System.currentTimeMillis());
		if(t > aday){
			cdParktimeremaining.setVisibility(GONE);
			cdParktimeremainingOverday.setVisibility(VISIBLE);
			cdParktimeremainingOverday.start(t < 0 ? 0 : t);
		}else{
			cdParktimeremaining.setVisibility(VISIBLE);
			cdParktimeremainingOverday.setVisibility(GONE);
			cdParktimeremaining.start(t < 0 ? 0 : t);
		}

		switch (data.getOrderStatus()){
			case "0":
				//预定
				tvRightTitle.setText("距离订单关闭还有");
				time = data.getBookEndTime().getTime() - data.getCreateTime().getTime();
				// Only when more than five minutes separate creation and booking end does the card
				// count down the rest of those five minutes; for example, created 2 minutes ago
				// gives 3 minutes. Otherwise the booking-end countdown stays.
				if(time > fiveMinute) {
					t = System.currentTimeMillis() - data.getCreateTime().getTime();
					cdParktimeremaining.setVisibility(VISIBLE);
					cdParktimeremainingOverday.setVisibility(GONE);
					cdParktimeremainingOverday.stop();
					cdParktimeremainingOverday.allShowZero();
					cdParktimeremaining.start(fiveMinute - t < 0 ? 0 : fiveMinute - t);
				}
				break;
			case "1":
				tvRightTitle.setText("距离使用还有");
				//已支付的
				t = data.getBookStartTime().getTime() - System.currentTimeMillis();
				if(t > aday){
					cdParktimeremaining.setVisibility(GONE);
					cdParktimeremainingOverday.setVisibility(VISIBLE);
					cdParktimeremainingOverday.stop();
					cdParktimeremainingOverday.allShowZero();
					cdParktimeremainingOverday.start(t < 0 ? 0 : t);
				}else{
					cdParktimeremaining.setVisibility(VISIBLE);
					cdParktimeremainingOverday.setVisibility(GONE);
					cdParktimeremaining.stop();
					cdParktimeremaining.allShowZero();
					cdParktimeremaining.start(t < 0 ? 0 : t);
				}
				break;
			case "2":
				tvRightTitle.setText("停车时长");
				// Both countdowns are stopped and zeroed so their own timers don't run; the
				// handler supplies values from its first tick, one second later.
				cdParktimeremaining.stop();
				cdParktimeremaining.allShowZero();
				cdParktimeremainingOverday.stop();
				cdParktimeremainingOverday.allShowZero();
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, 1000);
				stop = false;

				Date useDate = data.getUseStartTime().getTime() - data.getBookStartTime().getTime() >= 0 ?
						data.getBookStartTime() : data.getUseStartTime() ;
				long time1 = useDate.getTime();
				t = (System.currentTimeMillis() - time1);
				// Only picks the visible view here; its value first appears on the first handler
				// tick.
				if(t > aday){
					cdParktimeremaining.setVisibility(GONE);
					cdParktimeremainingOverday.setVisibility(VISIBLE);
				}else{
					cdParktimeremaining.setVisibility(VISIBLE);
					cdParktimeremainingOverday.setVisibility(GONE);
				}
				break;
		}


	}

	//region 点击事件

	public interface OnActionListener
	{
		void onOrderClick();
	}

	private OnActionListener onActionListener;

	@OnClick(R.id.ll_order)
	public void onViewClicked()
	{
		// Clicks are ignored until a listener is set.
		if(onActionListener!=null){
			onActionListener.onOrderClick();
		}
	}

	public void clickOrder(Fragment fragment)
	{
		// Expects non-null data, since the order id passed to OrderActivity is read from it; the
		// activity is launched through the given fragment.
		Intent intent = new Intent(getContext(), OrderActivity.class);
		intent.putExtra("orderId",data.getOrderId());
		fragment.startActivity(intent);
	}

	public void setOnActionListener(OnActionListener onActionListener)
	{
		this.onActionListener = onActionListener;
	}

	//endregion

}
