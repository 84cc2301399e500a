/*
 * Shows one paid parking booking and runs the actions a user can take on it. setData stores an
 * OrderDetail, fills the text views and restarts a countdown to the booking start; every action
 * handler reads that stored order, so setData must come before any click. Clicks arrive through
 * onViewClicked and go to an OnActionListener, by default the one built in initViews. Cancelling
 * asks the server for a fee note, confirms with the user and then cancels. Lowering or raising the
 * lock first records the operation on the server, then opens the one shared CarportOpenDialog,
 * whose status callbacks report the finished operation and ask the owner to refresh.
 */
package com.lordalio.app.customwidgets.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.lordalio.app.entity.FeeNote;
import com.lordalio.app.entity.OrderDetail;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.TbOrder;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.Locale;

public class OrderPayedLayout extends FrameLayout {
    /**
     * Kept from the constructor; toasts and lock requests use it, while most dialogs use
     * getContext().
     */
    private Context mContext;
    View view;
    /**
     * Starts as the handler set in initViews; OnActionClicklistener can replace it.
     */
    private OnActionListener onActionListener;
    TextView tvCancel;
    TextView tvBookcarnumber;
    TextView tvBookplace;
    TextView tvBooktime;
    TextView tvPayed;
    TextView tvServiceFee;
    TextView tvCarportendtime;
    TextView tvFeedbackquestion;
    ImageView ivGpsmap;
    ImageView ivGetindoormap;
    TextView tvDownlock;
    TextView tvUplock;
    /**
     * Replaced by a new HUD at the start of each request, so every dismiss acts on the HUD of the
     * latest request.
     */
    private KProgressHUD kProgressHUD;
    CountdownView countDownView;

    /**
     * commitUp and commitDown are cleared each time a lock dialog session starts. Each session
     * therefore reports a lock-up or lock-down to the server at most once.
     */
    private boolean commitUp;
    private boolean commitDown;
    /**
     * Created on first use by getCarportOpenDialog and reused after that, so its listener is
     * registered once.
     */
    CarportOpenDialog carportOpenDialog;

    public OrderPayedLayout(Context context) {
        this(context, null);
    }

    public OrderPayedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews(mContext);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children to this layout, which is why the
        // binding can search this layout for them.
        view = LayoutInflater.from(context).inflate(R.layout.layout_booked_order_detail, this);
        // Fills the view fields and attaches the click listeners through
        // OrderPayedLayout_ViewBinding; the fields stay null until this runs.
        ButterKnife.bind(this, view);
        this.onActionListener = new OnActionListener() {
            @Override
            public void onCancelOrder() {
                // Shown before the fee query and dismissed in both onNext and onError, so the user
                // cannot start a second cancel while one is pending.
                kProgressHUD = KProgressHUD.create(getContext());
                kProgressHUD.show();
                ServiceManager.getInstance().getOrderService()
                        .calculateCancelFee(data.getTbOrder().getOrderId())
                        .compose(TransformUtils.defaultResultSchedulers())
                        .subscribe(new MySubscriber<FeeNote>(getContext()) {
                            @Override
                            public void onNext(final FeeNote note) {
                                kProgressHUD.dismiss();
                                // The fee note from the server becomes the dialog message, so the
                                // user sees the cancellation cost before agreeing.
                                new AlertDialog.Builder(getContext())
                                        .setMessage(note.getNote())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Shows the same HUD again, which stays up until the
                                                // cancel request succeeds or fails.
                                                kProgressHUD.show();
                                                calcelOrder();
                                            }

                                            private void calcelOrder() {
                                                ServiceManager.getInstance().getOrderService()
                                                        .cancelOrder(data.getTbOrder().getOrderId())
                                                        .compose(TransformUtils.defaultResultSchedulers())
                                                        .subscribe(new MySubscriber<String>(getContext()) {
                                                            @Override
                                                            public void onNext(String s) {
                                                                kProgressHUD.dismiss();
                                                                ToastUtil.showShort(getContext(), "取消订单成功");
                                                                if (onRequestRefreshListener != null) {
                                                                    // The owner reloads the order list, which removes
                                                                    // this cancelled order from the screen.
                                                                    onRequestRefreshListener.onRequestRefresh();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                super.onError(e);
                                                                kProgressHUD.dismiss();
                                                            }
                                                        });
                                            }
                                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                kProgressHUD.dismiss();
                                if (e instanceof BussinessException) {
                                    BussinessException e1 = (BussinessException) e;
                                    // Only these two business codes get a message here; other
                                    // codes and non-business errors get only what
                                    // MySubscriber.onError does.
                                    if (e1.getCode() == ErrorType.UNABLE_CANCEL_ORDER.code) {
                                        ToastUtil.showShort(mContext, ErrorType.UNABLE_CANCEL_ORDER.msg);
                                    } else if (e1.getCode() == ErrorType.UNABLE_CANCEL_ORDER_1HOUR.code) {
                                        ToastUtil.showShort(mContext, ErrorType.UNABLE_CANCEL_ORDER_1HOUR.msg);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onFeedback() {
                // The intent is built from the application context but started from the view's
                // context; the order id tells the feedback screen which order it concerns.
                Intent intent = new Intent(MyApplication.getContext(), FeedbackActivity.class);
                intent.putExtra(Params.ORDERIDTOFEEDBACK, data.getTbOrder().getOrderId());
                getContext().startActivity(intent);
            }

            @Override
            public void onIndoorMap() {

            }

            @Override
            public void onGpsMap() {
                Intent intent = new Intent(view.getContext(), NaviActivity.class);
                intent.putExtra(Params.endLatitude, data.getTbOrder().getLatitude());
                intent.putExtra(Params.endLongtitude, data.getTbOrder().getLongitude());
                view.getContext().startActivity(intent);
            }

            @Override
            public void onDownLock() {
                // Milliseconds until the booking starts. For example, a start at 10:00 checked at
                // 09:55 gives 300000, which is positive, so the waiting dialog appears instead.
                long time = data.getTbOrder().getBookStartTime().getTime() - System.currentTimeMillis();
                if (time <= 0) {
                    // The current time in milliseconds becomes the id of this lock session; the
                    // same value goes to the server record and to the dialog.
                    final String useId = String.valueOf(System.currentTimeMillis());
                    // Operation type 3 goes with lowering and 4 with raising, as onUpLock shows.
                    addLiftLockRecord(3, useId, new AddControlLockRecordCallBack() {
                        @Override
                        public void onAddSuccess(String useId, Result<String> result) {
                            // onAddSuccess also fires for replies whose code is not a success, so
                            // the code is checked here before any lock command is sent.
                            if (result.getCode() == Params.SUCCESSDATACODE) {
                                // false asks the dialog to lower the lock; the MAC is given in
                                // colon form.
                                getCarportOpenDialog(useId).showWithTask(getRealMackString(), false);
                            } else {
                                ToastUtil.showShort(mContext, result.getMsg());
                            }
                        }

                        @Override
                        public void onAddFailed(Throwable e) {

                        }

                    });
                } else {
                    new AlertDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage("还没有到预定时间，请耐心等候。")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            }

            @Override
            public void onUpLock() {
                // Unlike lowering, raising has no check on the booking start time.
                final String useId = String.valueOf(System.currentTimeMillis());
                addLiftLockRecord(4, useId, new AddControlLockRecordCallBack() {
                    @Override
                    public void onAddSuccess(String useId, Result<String> result) {
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            getCarportOpenDialog(useId).showWithTask(getRealMackString(), true);
                        } else {
                            ToastUtil.showShort(mContext, result.getMsg());
                        }
                    }

                    @Override
                    public void onAddFailed(Throwable e) {

                    }

                });
            }
        };
    }

    /**
     * Each call starts a new lock session: it creates the dialog only once, but it always clears
     * both commit flags and sets the new useId before returning.
     */
    public CarportOpenDialog getCarportOpenDialog(final String useId) {
        if (carportOpenDialog == null) {
            carportOpenDialog = new CarportOpenDialog(getContext());
            // This listener is registered only once, so it must read the session id from
            // carportOpenDialog.getUseId() and not from the useId parameter, which would stay
            // fixed to the first session.
            carportOpenDialog.setOnLockStatusChangeListener(new CarportOpenDialog.OnLockStatusChangeListener() {
                @Override
                public void onStatusChange(boolean forceHands, String controlLockId, int state, String msg) {
                    // States 1, 2 or 8 without forceHands count as lowered. The flag is set before
                    // the request, so repeated status events in one session send just one report.
                    if ((state == 1 || state == 2 || state == 8) && !commitDown && !forceHands) {
                        commitDown = true;
                        ServiceManager.getInstance().getOrderService()
                                .lockDown(data.getTbOrder().getOrderId(),
                                        MyApplication.getInstance().getUserDetail().getUserId(),
                                        data.getCarport().getCarportId(),
                                        MyApplication.getInstance().getLatitude(),
                                        MyApplication.getInstance().getLongitude(),
                                        carportOpenDialog.getElectricity(),
                                        carportOpenDialog.getUseId(),
                                        2)
                                .compose(TransformUtils.defaultResultSchedulers())
                                .subscribe(new MySubscriber<String>(mContext) {
                                    @Override
                                    public void onNext(String s) {
                                        if (onRequestRefreshListener != null) {
                                            onRequestRefreshListener.onRequestRefresh();
                                        }
                                    }
                                });
                        // The toast and dismiss run straight away and do not wait for the server
                        // to accept the report.
                        ToastUtil.showShort(getContext(), "降锁完成");
                        carportOpenDialog.dismiss();
                    }
                    // Only state 3, 4 or 7 with forceHands true reports a lock-up, once per
                    // dialog session.
                    if ((state == 3 || state == 4 || state == 7) && !commitUp && forceHands) {
                        commitUp = true;
                        ServiceManager.getInstance().getOrderService().lockUp(data.getTbOrder().getOrderId(),
                                MyApplication.getInstance().getUserDetail().getUserId(),
                                data.getCarport().getCarportId(),
                                MyApplication.getInstance().getLatitude(),
                                MyApplication.getInstance().getLongitude(),
                                carportOpenDialog.getElectricity(),
                                carportOpenDialog.getUseId(),
                                2)
                                .compose(TransformUtils.defaultResultSchedulers())
                                .subscribe(new MySubscriber<String>(mContext) {
                                    @Override
                                    public void onNext(String s) {
                                        if (onRequestRefreshListener != null) {
                                            onRequestRefreshListener.onRequestRefresh();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                        ToastUtil.showShort(getContext(), "升锁完成");
                        carportOpenDialog.dismiss();
                    }
                }
            });
        }
        // The flags are reset after the lazy creation so that a reused dialog can report again in
        // its new session.
        commitDown = false;
        commitUp = false;
        carportOpenDialog.setUseId(useId);
        return carportOpenDialog;
    }

    // Inserts ':' between each pair of hex digits of the lock MAC
    private String getRealMackString() {
        // The stored MAC is expected to have an even number of characters, since the loop reads
        // two per step.
        String lockMac = data.getCarport().getLockMac();
        StringBuffer macRealBuffer = new StringBuffer();
        // Example: "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6". The check i != length - 2 leaves
        // out a colon after the last pair, and an empty MAC gives an empty string.
        for (int i = 0; i < lockMac.length(); i = i + 2) {
            macRealBuffer.append(lockMac.charAt(i));
            macRealBuffer.append(lockMac.charAt(i + 1));
            if (i != lockMac.length() - 2) {
                macRealBuffer.append(":");
            }

        }
        return new String(macRealBuffer);
    }

    /**
     * Replaces the default handler from initViews; passing null turns every click into a no-op
     * because onViewClicked checks for null.
     */
    public void OnActionClicklistener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Called by the binding's click listeners; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onActionListener != null) {
                    onActionListener.onCancelOrder();
                }
                break;
            case R.id.tv_feedbackquestion:
                if (onActionListener != null) {
                    onActionListener.onFeedback();
                }
                break;
            case R.id.iv_gpsmap:
                if (onActionListener != null) {
                    onActionListener.onGpsMap();
                }
                break;
            case R.id.iv_getindoormap:
                if (onActionListener != null) {
                    onActionListener.onIndoorMap();
                }
                break;
            case R.id.tv_downlock:
                if (onActionListener != null) {
                    onActionListener.onDownLock();
                }
                break;
            case R.id.tv_uplock:
                if (onActionListener != null) {
                    onActionListener.onUpLock();
                }
                break;
        }
    }

    public interface OnActionListener {
        void onCancelOrder();

        void onFeedback();

        void onIndoorMap();

        void onGpsMap();

        void onDownLock();

        void onUpLock();
    }

    private OrderDetail data;

    /**
     * Passing null stores null but keeps the old text, because refreshViews returns before
     * touching any view.
     */
    public void setData(OrderDetail data) {
        this.data = data;
        refreshViews();
    }

    private void refreshViews() {
        if (this.data == null) {
            return;
        }
        TbOrder order = this.data.getTbOrder();
        // Without the order or the carport nothing is updated, and the countdown keeps whatever
        // state it had.
        if (order == null || this.data.getCarport() == null) {
            return;
        }
        tvBooktime.setText(FormatUtil.format2Time(order.getBookStartTime(), order.getBookEndTime()));
        tvBookplace.setText(this.data.getCarport().getCarportName());
        tvBookcarnumber.setText(order.getPlate());
        // Locale.ENGLISH keeps '.' as the decimal separator; a total of 12.5 shows as "￥12.50".
        tvPayed.setText(String.format(Locale.ENGLISH, "￥%.2f", this.data.getTbOrder().getTotalPay()));
        // A missing service fee shows as "0.00", so this line never formats null.
        String serviceFee = "已缴服务费：" + ((this.data.getServiceFee() == null) ? "0.00" : (String.format(Locale.ENGLISH, "%.2f", this.data.getServiceFee())));
        tvServiceFee.setText(serviceFee);
        tvCarportendtime.setText(String.format("车位截止时间：%s", FormatUtil.formatFillTime(this.data.getCarportEndTime())));

        // Stopping and zeroing first keeps a timer from an earlier setData from running on.
        countDownView.stop();
        countDownView.allShowZero();
        long timeDif = order.getBookStartTime().getTime() - System.currentTimeMillis();
        // A start already in the past gives a negative gap; for example, -300000 is clamped to 0,
        // so the countdown shows zero.
        if (timeDif <= 0) {
            timeDif = 0L;
        }
        countDownView.start(timeDif);
    }

    public OrderDetail getData() {
        return data;
    }

    /**
     * Asked to refresh after a cancel, after a lock report succeeds and after an OrderCloseError
     * reply.
     */
    private OrderLayout.OnRequestRefreshListener onRequestRefreshListener;

    public void setOnRequestRefreshListener(OrderLayout.OnRequestRefreshListener onRequestRefreshListener) {
        this.onRequestRefreshListener = onRequestRefreshListener;
    }

    public OrderLayout.OnRequestRefreshListener getOnRequestRefreshListener() {
        return onRequestRefreshListener;
    }

    /**
     * onAddSuccess receives the full server Result, including codes that are not a success, so
     * callers must check its code.
     */
    interface AddControlLockRecordCallBack {
        void onAddSuccess(String useId, Result<String> result);

        void onAddFailed(Throwable e);
    }

    /**
     * Shows a new HUD, records the lock operation on the server, and passes the reply to callBack
     * along with useId.
     */
    private void addLiftLockRecord(int operationTye, final String useId, final AddControlLockRecordCallBack callBack) {
        kProgressHUD = KProgressHUD.create(mContext);
        kProgressHUD.show();
        // The dialog's last battery reading is sent if there is one; before any dialog exists,
        // null is sent.
        Float electricity = null;
        if (carportOpenDialog != null && carportOpenDialog.getElectricity() != null) {
            electricity = carportOpenDialog.getElectricity();
        }
        ServiceManager.getInstance().getCarportService().liftLockRecord(
                MyApplication.getInstance().getUserDetail().getUserId(),
                data.getTbOrder().getCarportId(),
                operationTye, data.getTbOrder().getLongitude(),
                data.getTbOrder().getLatitude(),
                electricity,
                2,
                data.getTbOrder().getOrderId(),
                1,
                useId
        ).compose(TransformUtils.<Result<String>>defaultSchedulers())
                .subscribe(new MySubscriber<Result<String>>(mContext) {
                    @Override
                    public void onNext(Result<String> result) {
                        // Dismissing only while the HUD is showing avoids dismissing it twice.
                        if (kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                        callBack.onAddSuccess(useId, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                        if (e instanceof BussinessException) {
                            // A closed order gets a message and a refresh, so the screen drops the
                            // stale order.
                            if (((BussinessException) e).getCode() == ErrorType.OrderCloseError.code) {
                                ToastUtil.showShort(mContext, ErrorType.OrderCloseError.msg);
                                if (onRequestRefreshListener != null) {
                                    onRequestRefreshListener.onRequestRefresh();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * These setters write the views directly; the next setData overwrites what they set.
     */
    public void setBookCarnumber(String carnumber) {
        this.tvBookcarnumber.setText(carnumber);
    }

    public void setBookPlace(String bookplace) {
        this.tvBookplace.setText(bookplace);
    }

    public void setBookTime(String booktime) {
        this.tvBooktime.setText(booktime);
    }

    public void setPayedPrice(String price) {
        this.tvPayed.setText(price);
    }

    public void setCarportEndtime(String end) {
        this.tvCarportendtime.setText(end);
    }

    /**
     * Gives callers direct control of the countdown; refreshViews restarts it on every setData.
     */
    public CountdownView getCountDownView() {
        return countDownView;
    }
}
