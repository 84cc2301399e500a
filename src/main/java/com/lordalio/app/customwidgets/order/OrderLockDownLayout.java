/*
 * Shows an in-progress parking order and drives its lock controls. setData stores an OrderDetail,
 * fills the text fields and restarts a once-per-second handler tick that shows the time elapsed
 * since the order started. It then calls onRefresh to fetch current fees and set the status and
 * overtime rows. The lock buttons first post a lock record through the carport service, then open
 * a shared CarportOpenDialog for the formatted lock MAC. The dialog's status callbacks send
 * lockDown or lockUp to the order service, guarded by flags that onRefresh clears, and outcomes
 * reach the owner through OnRequestRefreshListener and OnActionListener.
 */
package com.lordalio.app.customwidgets.order;

import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.activity.FeedbackActivity;
import com.lordalio.app.activity.NaviActivity;
import com.lordalio.app.customwidgets.OrderLayout;
import com.lordalio.app.dialog.CarportOpenDialog;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.entity.CalculateResult;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Most methods dereference data, its order and its carport without checks, so setData with a
 * complete OrderDetail must come before any click, onRefresh or dialog callback.
 */
public class OrderLockDownLayout extends FrameLayout {

    @BindView(R.id.tv_bookcarnumber)
    TextView tvBookcarnumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_bookplace)
    TextView tvBookplace;
    @BindView(R.id.tv_booktime)
    TextView tvBooktime;
    @BindView(R.id.tv_payed)
    TextView tvPayed;
    @BindView(R.id.tv_overbooktime)
    TextView tvOverbooktime;
    @BindView(R.id.tv_overbooktimepay)
    TextView tvOverbooktimepay;
    @BindView(R.id.ll_over_book_time)
    RelativeLayout llOverBookTime;
    @BindView(R.id.btn_downlock)
    Button btnDownlock;
    @BindView(R.id.btn_uplock)
    Button btnUplock;
    @BindView(R.id.tv_feedbackquestion)
    TextView tvFeedbackquestion;
    @BindView(R.id.cv_deadlinetime)
    CountdownView countDownView;
    @BindView(R.id.tv_deadline_time)
    TextView tvDeadlineTime;
    @BindView(R.id.tv_overstoptime)
    TextView tvOverstoptime;
    @BindView(R.id.ll_over_deadline_time)
    RelativeLayout llOverDeadlineTime;
    @BindView(R.id.iv_gpsmap)
    ImageView ivGpsMap;
    @BindView(R.id.iv_getindoormap)
    ImageView ivGetindoormap;
    @BindView(R.id.tv_overstoptimepay)
    TextView tvOverstoptimepay;
    @BindView(R.id.tv_neadpaymoney)
    TextView tvNeadPayMoney;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;

    /**
     * Created lazily by getCarportOpenDialog and reused afterwards; addLiftLockRecord also reads
     * its electricity value, which is absent until the dialog exists.
     */
    CarportOpenDialog carportOpenDialog;

    /**
     * Both flags are set inside the dialog listener just before sending a request, and they stay
     * set until a successful fee result in onRefresh clears them.
     */
    private boolean commitUp; // 是否已调用升锁请求
    private boolean commitDown; // 是否已调用降锁请求

    private Context mContext;

    private OrderDetail data;

    private Handler handler;
    /**
     * true means the tick is not running; it starts true so that onAttachedToWindow may start the
     * tick once complete data is present.
     */
    private boolean stop = true;

    private OnActionListener onActionListener;

    private OrderLayout.OnRequestRefreshListener onRequestRefreshListener;

    /**
     * Replaced with a fresh progress HUD on each addLiftLockRecord call; the subscriber dismisses
     * whichever HUD this field holds when the response arrives.
     */
    private KProgressHUD kProgressHUD;

    /**
     * Both constructors inflate and bind the views at once; data stays null until setData is
     * called.
     */
    public OrderLockDownLayout(Context context) {
        super(context);
        mContext = context;
        initViews(context);
    }

    public OrderLockDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context);
    }

    public void setOnRequestRefreshListener(OrderLayout.OnRequestRefreshListener onRequestRefreshListener) {
        this.onRequestRefreshListener = onRequestRefreshListener;
    }

    /**
     * Requires data with an order and a carport. It passes the order's book end time and the
     * current time, both formatted by formatFillTime, to calculateFee and maps the result onto the
     * status and fee rows.
     */
    public void onRefresh() {
        ServiceManager.getInstance().getOrderService().calculateFee(MyApplication.getInstance().getUserDetail().getUserId(), data.getTbOrder().getOrderId(), data.getCarport().getCalculateTemplateId(), data.getCarport().getCarportId(), FormatUtil.formatFillTime(data.getTbOrder().getBookEndTime()), FormatUtil.formatFillTime(new Date()), null).compose(TransformUtils.defaultResultSchedulers()).subscribe(
                new MySubscriber<CalculateResult>(getContext()) {

                    @Override
                    public void onNext(CalculateResult calculateResult) {
                        // Each successful fee result re-arms both flags, so a later dialog session
                        // can send lockDown or lockUp again.
                        commitDown = false;
                        commitUp = false;

                        // A non-zero timeout offset or punish offset gives the same occupied
                        // status text and background; only when both are zero does the red status
                        // show. For example, a timeout offset of 0 with a punish offset of 120
                        // takes the second branch.
                        if (calculateResult.getTimeOutTimeOffset() != 0) {
                            tvStatus.setText("占用中");
                            tvStatus.setBackgroundResource(R.mipmap.zhuangtai_zhanyongzhong);
                        } else if (calculateResult.getPunishTimeOffset() != 0) {
                            tvStatus.setText("占用中");
                            tvStatus.setBackgroundResource(R.mipmap.zhuangtai_zhanyongzhong);
                        } else {
                            tvStatus.setText("租赁中");
                            tvStatus.setBackgroundResource(R.mipmap.zhuangtai_red);
                        }

                        // A row is shown only for a non-zero offset; in the example above the
                        // overbook row is hidden and the deadline row is visible.
                        llOverBookTime.setVisibility(calculateResult.getTimeOutTimeOffset() == 0 ? GONE : VISIBLE);
                        llOverDeadlineTime.setVisibility(calculateResult.getPunishTimeOffset() == 0 ? GONE : VISIBLE);

                        // Uses the default locale, so the decimal separator follows the device
                        // settings here.
                        tvNeadPayMoney.setText(String.format("￥%.2f", calculateResult.getPayableFee()));
                        // The offset is narrowed to int before formatting, so only values inside
                        // int range format as received.
                        tvOverbooktime.setText(String.format("超预定时间：%s", FormatUtil.formatOffsetTime((int) calculateResult.getTimeOutTimeOffset())));
                        tvOverbooktimepay.setText(String.format("超预定费用：￥%.2f", calculateResult.getTimeOutFee()));
                        tvOverstoptime.setText(String.format("超截止时间：%s", FormatUtil.formatOffsetTime((int) calculateResult.getPunishTimeOffset())));
                        tvOverstoptimepay.setText(String.format("超截止费用：￥%.2f", calculateResult.getPunishFee()));
                    }
                });
    }

    /**
     * Splits the carport's lock MAC into two-character pairs joined by colons. For example,
     * "A1B2C3" becomes "A1:B2:C3". The string must be non-null and of even length, because
     * charAt(i + 1) is read for every pair.
     */
    private String getRealMackString() {
        String mac = data.getCarport().getLockMac();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mac.length(); i += 2) {
            sb.append(mac.charAt(i));
            sb.append(mac.charAt(i + 1));
            // No colon follows the last pair: with a length of 6, the separator is skipped when i
            // is 4.
            if (i != mac.length() - 2) {
                sb.append(":");
            }
        }
        return new String(sb);
    }

    /**
     * The listener is registered only when the dialog is first created, so every later call reuses
     * the same dialog and listener.
     */
    public CarportOpenDialog getCarportOpenDialog(String useId) {
        if (carportOpenDialog == null) {
            carportOpenDialog = new CarportOpenDialog(getContext());
            carportOpenDialog.setOnLockStatusChangeListener(new CarportOpenDialog.OnLockStatusChangeListener() {
                @Override
                public void onStatusChange(boolean isAdd, String result, int lockStatus, String mac) {
                    // A down status is acted on only when the dialog reports isAdd false. The flag
                    // then blocks further down reports from sending again until onRefresh resets
                    // it.
                    if (lockStatus == 1 || lockStatus == 2 || lockStatus == 8) { // 降锁中
                        if (!commitDown && !isAdd) { // 已调用过降锁不再调用
                            commitDown = true;
                            // lockDown is requested only when the order status is "1"; the toast
                            // and dismiss below run whatever the status is.
                            if ("1".equals(data.getTbOrder().getOrderStatus())) {
                                // 降锁
                                ServiceManager.getInstance().getOrderService().lockDown(data.getTbOrder().getOrderId(),
                                                                                        MyApplication
                                                                                                .getInstance()
                                                                                                .getUserDetail()
                                                                                                .getUserId(),
                                                                                        data.getCarport()
                                                                                                .getCarportId(),
                                                                                        MyApplication
                                                                                                .getInstance()
                                                                                                .getLatitude(),
                                                                                        MyApplication
                                                                                                .getInstance()
                                                                                                .getLongitude(),
                                                                                        carportOpenDialog
                                                                                                .getElectricity(),
                                                                                        carportOpenDialog
                                                                                                .getUseId(), 2)
                                        .compose(TransformUtils.defaultResultSchedulers())
                                        .subscribe(new MySubscriber<String>(mContext) {

                                            @Override
                                            public void onNext(String o) {
                                                // A successful lockDown only asks the owner to
                                                // refresh; no fee call is made here.
                                                if (onRequestRefreshListener != null) {
                                                    onRequestRefreshListener.onRequestRefresh();
                                                }
                                            }
                                        });
                            }
                            // Runs right after the request is sent, without waiting for the
                            // server's reply.
                            ToastUtil.showShort(getContext(), "降锁完成");
                            carportOpenDialog.dismiss();
                        }
                    }

                    // Up statuses are acted on only when isAdd is true, guarded by commitUp in the
                    // same way as the down branch.
                    if (lockStatus == 3 || lockStatus == 4 || lockStatus == 7) {
                        // 升锁中
                        if (!commitUp && isAdd) {
                            commitUp = true;
                            ServiceManager.getInstance().getOrderService().lockUp(data.getTbOrder().getOrderId(),
                                                                                  MyApplication
                                                                                          .getInstance()
                                                                                          .getUserDetail()
                                                                                          .getUserId(),
                                                                                  data.getCarport().getCarportId(),
                                                                                  MyApplication
                                                                                          .getInstance()
                                                                                          .getLatitude(),
                                                                                  MyApplication.getInstance()
                                                                                               .getLongitude(),
                                                                                  carportOpenDialog.getElectricity(),
                                                                                  carportOpenDialog.getUseId(), 2)
                                    .compose(TransformUtils.defaultResultSchedulers())
                                    .subscribe(new MySubscriber<String>(mContext) {
                                        @Override
                                        public void onNext(String response) {
                                            // After lockUp succeeds, the owner is asked to
                                            // refresh, then calculateFee is sent with the three
                                            // time arguments null.
                                            if (onRequestRefreshListener != null) {
                                                onRequestRefreshListener.onRequestRefresh();
                                            }
                                            // 升锁 刷新 费用信息
                                            ServiceManager.getInstance()
                                                          .getOrderService()
                                                          .calculateFee(MyApplication.getInstance()
                                                                                     .getUserDetail()
                                                                                     .getUserId(),
                                                                        data.getTbOrder().getOrderId(),
                                                                        data.getCarport().getCalculateTemplateId(),
                                                                        data.getCarport().getCarportId(), null, null,
                                                                        null)
                                                          .compose(TransformUtils.defaultResultSchedulers())
                                                          .subscribe(new MySubscriber<CalculateResult>(OrderLockDownLayout.this.getContext()) {

                                                              @Override
                                                              public void onNext(CalculateResult calculateResult) {
                                                                  // The fee result itself is not shown here; the owner
                                                                  // is only asked to refresh a second time.
                                                                  if (onRequestRefreshListener != null) {
                                                                      onRequestRefreshListener.onRequestRefresh();
                                                                  }
                                                              }
                                                          });
                                        }
                                    });

                            // As in the down branch, the toast and dismiss happen before the
                            // lockUp reply arrives.
                            ToastUtil.showShort(getContext(), "升锁完成");
                            carportOpenDialog.dismiss();
                        }
                    }
                }
            });
        }
        // Set on every call, even when the dialog is reused, so getUseId in the listener returns
        // the latest record's id.
        carportOpenDialog.setUseId(useId);
        return carportOpenDialog;
    }

    /**
     * Inflates layout_using_order_detail with this view as the parent, binds the fields, and
     * creates a handler on the main looper to run the elapsed-time tick.
     */
    private void initViews(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_using_order_detail, this));
        // dispatchMessage is overridden instead of handleMessage, so every message sent to this
        // handler runs the tick, whatever its what value.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // The next tick is scheduled before the work, so the chain keeps running even if
                // the try block throws.
                if (!stop) {
                    handler.sendEmptyMessageDelayed(0, 1 * 1000);
                }
                try {
                    // Takes the earlier of the use start and the book start. For example, booked
                    // at 9:00 and used from 9:10 gives 9:00; used from 8:55 gives 8:55.
                    Date startTime = data.getTbOrder().getUseStartTime().getTime() - data.getTbOrder()
                                                                                         .getBookStartTime()
                                                                     .getTime() >= 0 ? data.getTbOrder().getBookStartTime() : data.getTbOrder().getUseStartTime();

                    // Elapsed milliseconds since that start; for example, a start at 10:00:00 with
                    // the clock at 10:01:30 gives 90000.
                    long diffTime = System.currentTimeMillis() - startTime.getTime();
                    // A start time in the future is clamped to zero, so the display never shows a
                    // negative time.
                    diffTime = diffTime <= 0 ? 0 : diffTime;
                    countDownView.updateShow(diffTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tick starts only if it is stopped and the data is complete; removing pending
        // messages first keeps a single one-second chain.
        if (stop && data != null && data.getTbOrder() != null && data.getCarport() != null) {
            stop = false;
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1 * 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both steps are needed: stop keeps any later dispatch from scheduling again, and
        // removeMessages drops the message already queued.
        stop = true;
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * Registers the listener that onViewClicked notifies; it is told about presses only, never
     * about lock results.
     */
    public void OnActionClicklistener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @OnClick({R.id.btn_downlock, R.id.btn_uplock, R.id.tv_feedbackquestion, R.id.iv_gpsmap, R.id.iv_getindoormap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_downlock:// 降锁
                if (onActionListener != null) {
                    onActionListener.onDownLock();
                }

                downLock();
                break;
            case R.id.btn_uplock:// 升锁
                // Operation code 4 is used for the up request. The current time in milliseconds
                // serves as the record id and later reaches the dialog through setUseId.
                addLiftLockRecord(4, String.valueOf(System.currentTimeMillis()),
                                  new AddControlLockRecordCallBack() {
                                      @Override
                                      public void onAddSuccess(String useId, Result<String> result) {
                                          // addLiftLockRecord passes the whole Result through, so
                                          // a reply that arrives but carries another code is
                                          // handled here by showing its message.
                                          if (result.getCode() == Params.SUCCESSDATACODE) {
                                              String mac = getRealMackString();
                                              getCarportOpenDialog(useId).showWithTask(mac, true);
                                          } else {
                                              ToastUtil.showShort(mContext, result.getMsg());
                                          }
                                      }

                                      @Override
                                      public void onAddFailed(Throwable e) {
                                          // Only the order-closed business error gets a toast and
                                          // a refresh request; any other failure gets nothing
                                          // beyond MySubscriber's own onError.
                                          if (e instanceof BussinessException) {
                                              if (((BussinessException) e).getCode() == ErrorType.OrderCloseError.code) {
                                                  ToastUtil.showShort(mContext, ErrorType.OrderCloseError.msg);
                                                  if (onRequestRefreshListener != null) {
                                                      onRequestRefreshListener.onRequestRefresh();
                                                  }
                                              }
                                          }
                                      }
                                  });

                if (onActionListener != null) {
                    onActionListener.onUpLock();
                }
                break;
            case R.id.tv_feedbackquestion: // 反馈
                // The intent is built with the application context but started from this view's
                // context, with the order id as an extra.
                Intent feedback = new Intent(MyApplication.getContext(), FeedbackActivity.class);
                feedback.putExtra(Params.ORDERIDTOFEEDBACK, data.getTbOrder().getOrderId());
                getContext().startActivity(feedback);

                if (onActionListener != null) {
                    onActionListener.onFeedback();
                }
                break;
            case R.id.iv_gpsmap: // 外部地图
                Intent intent = new Intent(view.getContext(), NaviActivity.class);
                // Passes the order's latitude and longitude to NaviActivity as the destination.
                intent.putExtra(Params.endLatitude, data.getTbOrder().getLatitude());
                intent.putExtra(Params.endLongtitude, data.getTbOrder().getLongitude());
                view.getContext().startActivity(intent);

                if (onActionListener != null) {
                    onActionListener.onGpsMap();
                }
                break;
            // The indoor map button has no behaviour of its own beyond notifying the listener.
            case R.id.iv_getindoormap:
                if (onActionListener != null) {
                    onActionListener.onIndoorMap();
                }
                break;
        }
    }

    /**
     * Operation code 3 is used for the down request; once the record succeeds, the dialog opens
     * with false instead of true. Failures are ignored here apart from MySubscriber's own onError.
     */
    private void downLock() {
        addLiftLockRecord(3, String.valueOf(System.currentTimeMillis()),
                          new AddControlLockRecordCallBack() {
                              @Override
                              public void onAddSuccess(String useId, Result<String> result) {
                                  if (result.getCode() == Params.SUCCESSDATACODE) {
                                      getCarportOpenDialog(useId).showWithTask(getRealMackString(), false);
                                  } else {
                                      ToastUtil.showShort(mContext, result.getMsg());
                                  }
                              }

                              @Override
                              public void onAddFailed(Throwable e) {}
                          });
    }

    /**
     * Reports the outcome of addLiftLockRecord; onAddSuccess receives the useId that was sent so
     * the caller can pass it to the dialog.
     */
    interface AddControlLockRecordCallBack {
        void onAddSuccess(String useId, Result<String> result);

        void onAddFailed(Throwable e);
    }

    /**
     * Shows a progress HUD, sends the lock record with the dialog's last electricity reading if
     * any, and hands the outcome to the callback. It uses defaultSchedulers rather than
     * defaultResultSchedulers, so onNext receives the whole Result including its code.
     */
    private void addLiftLockRecord(int operationCode, String useId, AddControlLockRecordCallBack callBack) {
        kProgressHUD = KProgressHUD.create(mContext);
        kProgressHUD.show();
        // Stays null until the dialog has been created and has an electricity value, so the first
        // request sends null.
        Float current = null;
        if (carportOpenDialog != null) {
            if (carportOpenDialog.getElectricity() != null) {
                current = carportOpenDialog.getElectricity();
            }
        }
        ServiceManager.getInstance().getCarportService().liftLockRecord(
                MyApplication.getInstance().getUserDetail().getUserId(),
                data.getTbOrder().getCarportId(),
                operationCode, data.getTbOrder().getLongitude(),
                data.getTbOrder().getLatitude(), current, 2,
                data.getTbOrder().getOrderId(), 1, useId
        ).compose(TransformUtils.defaultSchedulers()).subscribe(new MySubscriber<Result<String>>(mContext) {
            @Override
            public void onNext(Result<String> result) {
                // The HUD is dismissed before the callback runs, so a dialog opened by the
                // callback is not covered by it.
                if (kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
                callBack.onAddSuccess(useId, result);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the HUD is dismissed and the error is passed to
                // the callback.
                super.onError(e);
                if (kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
                callBack.onAddFailed(e);
            }
        });
    }

    /**
     * A null or incomplete OrderDetail is stored but leaves the views and the tick unchanged,
     * because refreshViews returns early.
     */
    public void setData(OrderDetail data) {
        this.data = data;
        refreshViews();
    }

    private void refreshViews() {
        if(data == null){
            return;
        }
        TbOrder order = data.getTbOrder();
        if(order == null || data.getCarport() == null){
            return;
        }

        // Fills the fixed order fields; the overtime and status rows are filled later by
        // onRefresh.
        tvBooktime.setText(FormatUtil.format2Time(order.getBookStartTime(), order.getBookEndTime()));
        tvBookplace.setText(data.getCarport().getCarportName());
        tvBookcarnumber.setText(order.getPlate());
        tvPayed.setText(String.format("￥%.2f", data.getTbOrder().getTotalPay()));

        // A missing service fee shows as 0.00, and Locale.ENGLISH fixes the decimal point to '.'
        // whatever the device locale.
        String fee = "已缴服务费：" + (data.getServiceFee() == null ? "0.00" : String.format(Locale.ENGLISH, "%.2f", data.getServiceFee()));
        tvServiceFee.setText(fee);

        tvDeadlineTime.setText(String.format("%s", FormatUtil.formatFillTime(data.getCarportEndTime())));

        // Resets the countdown display to zero; the handler shows the first real value about one
        // second later.
        countDownView.stop();
        countDownView.allShowZero();

        // Removing pending messages before sending keeps exactly one tick chain, however often
        // setData is called.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1 * 1000);
        stop = false;

        // 刷新费用 提示
        onRefresh();
    }

    public OrderDetail getData() {
        return data;
    }

    /**
     * The setters below write text directly; refreshViews and onRefresh overwrite several of these
     * fields the next time they run.
     */
    public void setBookCarnumber(String bookCarnumber) {
        this.tvBookcarnumber.setText(bookCarnumber);
    }

    public void setBookPlace(String bookPlace) {
        this.tvBookplace.setText(bookPlace);
    }

    public void setBookTime(String bookTime) {
        this.tvBooktime.setText(bookTime);
    }

    public void setPayedPrice(String payedPrice) {
        this.tvPayed.setText(payedPrice);
    }

    public void setOverbookTime(String overbookTime) {
        this.tvOverbooktime.setText(overbookTime);
    }

    public void setOverbookTimePay(String overbookTimePay) {
        this.tvOverbooktimepay.setText(overbookTimePay);
    }

    public void setOverStopTime(String overStopTime) {
        this.tvOverstoptime.setText(overStopTime);
    }

    public void setOverStopTimePay(String overStopTimePay) {
        this.tvOverstoptimepay.setText(overStopTimePay);
    }

    /**
     * Methods are called from onViewClicked on button presses, each one only if a listener has
     * been set.
     */
    public interface OnActionListener {
        void onDownLock();

        void onUpLock();

        void onFeedback();

        void onGpsMap();

        void onIndoorMap();
    }
}
