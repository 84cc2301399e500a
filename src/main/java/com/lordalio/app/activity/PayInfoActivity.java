/*
 * Shows the booking and payment summary for renting one carport over a chosen time span, then
 * submits the booking. The launching intent supplies the carport detail, the start and end times
 * and a time label. initData then runs three independent requests: a local car-table query for the
 * plate, a server fee calculation and a coupon lookup. startTime/endTime and the one-slot
 * mCouponCodes array are shared by calFee and doBookOrder, so the quoted fee and the booked order
 * use the same span and coupon. Changing the time, coupon or plate updates these fields and
 * recalculates the fee before the user books.
 */
package com.lordalio.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.fujica.car_location.widget.CarNumberDialog;

import com.alibaba.fastjson.JSON;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.dialog.CarSelectDialog;
import com.lordalio.app.dialog.CarportAddDialog;
import com.lordalio.app.dialog.CommonSelectDialog;
import com.lordalio.app.dialog.StartEndTimePicker;
import com.lordalio.app.entity.Car;
import com.lordalio.app.entity.CarAuthRecord;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.Coupon;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.entity.UserDetail;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.entity.CalculateResult;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.ListenerManager;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every request below reads the user id from MyApplication's cached user detail, so that detail
 * must already be set when this screen opens.
 */
public class PayInfoActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    Button btnOk;
    TextView tvAddr;
    TextView tvTime;
    TextView tvPlate;
    TextView tvRentPrice;
    TextView tvFee;
    TextView tvServiceFee;
    TextView tvCouponMoney;
    TextView tvCouponNum;
    TextView tvMoney;
    TextView tvAgreement;
    TextView tvMoneyOld;
    LinearLayout llServiceFeeIntro;
    TextView tvMoneyTitle;
    TextView tvTitle;
    TextView tvInfo1;
    TextView tvInfo2;
    /**
     * Filled either from the local car table or from the server's user detail; it stays null until
     * one of those returns, and the plate click treats null or empty as having no car.
     */
    private List<Car> cars;
    /**
     * Set only by the local-table loop in initData; it decides whether the server fallback is
     * needed.
     */
    private String mPlate;
    /**
     * Come from the intent or the time picker and are always sent through
     * FormatUtil.formatFillTime before reaching the server.
     */
    private Date startTime, endTime;
    private String strTime;
    /**
     * Carport detail from the intent; calFee and doBookOrder read its template and carport ids.
     */
    private CarportDetail data;
    private CarNumberDialog carNumberDialog;
    /**
     * Built lazily on the first plate tap and reused afterwards.
     */
    private CommonSelectDialog<Car> commonSelectDialog;
    /**
     * 当前可用的优惠券数量
     */
    private int mCouponEnableNum;
    /**
     * Request code shared by the coupon-screen launch and onActivityResult.
     */
    private final int SELECT_COUPON = 1;//选择优惠券标记
    /**
     * One-slot coupon list sent to both calculateFee and bookOrder; a null slot means no coupon is
     * applied.
     */
    private String[] mCouponCodes = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        ButterKnife.bind(this);
        tvTitle.setText("缴费信息");
        // Data is loaded only when the "data" extra is present; otherwise only the title is set.
        if (getIntent().hasExtra("data")) {
            data = (CarportDetail) getIntent().getSerializableExtra("data");
            startTime = (Date) getIntent().getSerializableExtra("startTime");
            endTime = (Date) getIntent().getSerializableExtra("endTime");
            strTime = getIntent().getStringExtra("strTime");
            initData(data);
        }
    }

    private void initData(CarportDetail data) {
        tvAddr.setText(data.getCarportName());
        // The time label is filled only when both dates arrived.
        if (null != startTime && null != endTime) {
            tvTime.setText(strTime);
        }
        // Reads the distinct rows of the local car table and keeps the first car whose plate is
        // non-empty, skipping blank plates.
        MyApplication.getInstance().getDaoSession().getCarDao().queryBuilder().distinct().rx().list().
                compose(TransformUtils.defaultSchedulers()).subscribe(new MySubscriber<List<Car>>(context) {
            @Override
            public void onNext(List<Car> objs) {
                cars = objs;
                if (cars.size() > 0) {
                    for (Car car : cars) {
                        if (TextUtils.isEmpty(car.getPlate()))
                            continue;
                        mPlate = car.getPlate();
                        tvPlate.setText(car.getPlate());
                        break;
                    }
                } else {
                    // The user id is read from shared preferences with a default of 0 and cast to
                    // int.
                    int userId = (int) SPUtil.getValue(context, "userId", 0);
                    getUserDetail(userId);
                }
                //空车牌
                if (TextUtils.isEmpty(mPlate)) {
                    int userId = (int) SPUtil.getValue(context, "userId", 0);
                    getUserDetail(userId);
                }
            }
        });
        // The fee and coupon requests start right away and do not wait for the plate lookup to
        // finish.
        String strPrice = "租赁价格：" + data.getCalculateNote();
        tvRentPrice.setText(strPrice);
        String startStr = FormatUtil.formatFillTime(startTime);
        String endStr = FormatUtil.formatFillTime(endTime);
        calFee(startStr, endStr);
        getCouponInfo();
    }

    /**
     * 查询用户详情
     *
     * @param userId
     */
    private void getUserDetail(final Integer userId) {
        ServiceManager.getInstance().getUserService().findDetail(userId)
                .compose(TransformUtils.defaultResultSchedulers())
                .subscribe(new MySubscriber<UserDetail>(context) {
                    @Override
                    public void onNext(UserDetail obj) {
                        // Caches the user detail in memory and as JSON in preferences, then
                        // replaces the whole local car table with the server's list.
                        MyApplication.getInstance().setUserDetail(obj);
                        SPUtil.put(getApplicationContext(), "userDetail", JSON.toJSONString(obj));
                        try {
                            MyApplication.getInstance().getDaoSession().getCarDao().deleteAll();
                            MyApplication.getInstance().getDaoSession().getCarDao().insertOrReplaceInTx(obj.getCars());
                            cars = obj.getCars();
                            // An empty car list makes get(0) throw; the catch swallows it and the
                            // plate label stays as it was.
                            tvPlate.setText(cars.get(0).getPlate());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取优惠数量
     */
    private void getCouponInfo() {
        // Unlike the other calls, this one sets its threads explicitly and gets the raw Result
        // wrapper, so the list is unwrapped through getData().getLists().
        ServiceManager.getInstance().getAccountService().getCoupons(
                MyApplication.getInstance().getUserDetail().getUserId(),
                0,
                0
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<Coupon>>>(this) {
                    @Override
                    public void onNext(Result<ListEntity<Coupon>> obj) {
                        List<Coupon> datas = obj.getData().getLists();
                        drawCouponView(datas);
                    }
                });
    }

    /**
     * With several coupons, only the count is shown and none is chosen. With exactly one, it is
     * auto-selected when enable is "1" and now lies between its start time and deadline, and the
     * fee is recalculated. For example, 3 coupons gives "3张可用" and mCouponEnableNum = 3. An empty
     * list matches neither branch, so the labels are left unchanged and the count stays 0.
     */
    private void drawCouponView(List<Coupon> datas) {
        if (datas.size() > 1) {
            tvCouponMoney.setText("");
            tvCouponNum.setText(datas.size() + "张可用");
            tvCouponNum.setTextColor(ContextCompat.getColor(this, R.color.buttonandtitle));
            mCouponEnableNum = datas.size();
        } else if (datas.size() == 1) {
            Coupon coupon = datas.get(0);
            long now = DateUtil.timeStamp();
            if (TextUtils.equals("1", coupon.getEnable()) &&
                    now >= DateUtil.date2TimeStamp(coupon.getStartTime(), "yyyy-MM-dd HH:mm:ss")
                    && now <= DateUtil.date2TimeStamp(coupon.getDeadline(), "yyyy-MM-dd HH:mm:ss")) {
                tvCouponMoney.setText("¥-1");
                tvCouponNum.setText("");
                mCouponCodes[0] = coupon.getCouponCode();
                mCouponEnableNum = 1;
                calFee(FormatUtil.formatFillTime(startTime), FormatUtil.formatFillTime(endTime));
            } else {
                tvCouponMoney.setText("");
                tvCouponNum.setText("暂无可用优惠券");
                tvCouponNum.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    private void calFee(String startTime, String endTime) {
        // Returns without a request when either formatted time is empty.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return;
        ServiceManager.getInstance().getOrderService().calculateFee(
                MyApplication.getInstance().getUserDetail().getUserId(),
                null,
                data.getCalculateTemplateId(),
                data.getCarportId(), startTime, endTime,
                mCouponCodes)
                .compose(TransformUtils.defaultResultSchedulers())
                .subscribe(new MySubscriber<CalculateResult>(context) {
                    @Override
                    public void onNext(CalculateResult calculate) {
                        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                        // locale is.
                        String strFee = "停车费：" + String.format(Locale.ENGLISH, "%.2f", calculate.getParkingTotalFee());
                        tvFee.setText(strFee);
                        // A null service fee is shown as "0.00" instead of being formatted.
                        String strServiceFee = "服务费：" + (calculate.getServiceFee() == null ? "0.00" : String.format(Locale.ENGLISH, "%.2f", calculate.getServiceFee()));
                        tvServiceFee.setText(strServiceFee);

                        // The original price is the parking fee plus the service fee, drawn struck
                        // through. For example, parking 12.50, service 1.00 and coupon 3.00 give
                        // an old price of "13.50", a discount line of "- 3.00 <note>", and a
                        // payable amount taken from the server.
                        if (calculate.getCouponFee() != 0) {
                            // 优惠金额
                            tvCouponMoney.setVisibility(View.VISIBLE);
                            if (calculate.getCouponFee() == 0) {
                                tvCouponMoney.setText(calculate.getCouponNote());
                            } else {
                                tvCouponMoney.setText(String.format(Locale.ENGLISH, "- %.2f %s", calculate.getCouponFee(), calculate.getCouponNote()));
                                // 原价
                                tvMoneyOld.setText(String.format(Locale.ENGLISH, "%.2f", calculate.getParkingTotalFee()
                                        + (calculate.getServiceFee() == null ? 0f : calculate.getServiceFee().floatValue())));
                                // setFlags replaces the paint's whole flag set with the
                                // strike-through flag alone.
                                tvMoneyOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            }
                        } else {
                            tvCouponMoney.setVisibility(View.GONE);
                        }
                        // 总金额
                        tvMoney.setText(String.format(Locale.ENGLISH, "%.2f", calculate.getPayableFee()));
                        //检查是否返现
                        if (calculate.getRandomReduction()) {
                            tvCouponMoney.setText(calculate.getCouponNote());
                            tvCouponMoney.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @OnClick({R.id.ll_coupon, R.id.tv_plate, R.id.btn_ok, R.id.tv_agreement, R.id.tv_time, R.id.ll_service_fee_intro, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon://选择优惠券
                // The extra opens the discount list in selection mode; the choice comes back
                // through onActivityResult.
                Intent intent = new Intent(this, DiscountActivity.class);
                intent.putExtra("select_coupon", "select_coupon");
                startActivityForResult(intent, SELECT_COUPON);
                break;
            case R.id.ll_service_fee_intro://服务费介绍
                new AlertDialog.Builder(this).setMessage(getString(R.string.service_fee_intro_text)).setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_add:
                addPlate();
                break;
            case R.id.tv_agreement:
                Intent agreement = new Intent(this, WebViewActivity.class);
                agreement.putExtra(Params.WEBKEY, Params.WEBRENTOUT);
                startActivity(agreement);
                break;
            case R.id.tv_plate:

                // With no known cars, tapping the plate opens the add-plate dialog instead of the
                // picker.
                if (cars == null || cars.size() == 0) {
                    addPlate();
                    return;
                }
                if (commonSelectDialog == null) {
                    commonSelectDialog = new CarSelectDialog(this);
                    commonSelectDialog.setDatas(cars);
                    commonSelectDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commonSelectDialog.dismiss();
                            // The chosen plate goes only into the label, and doBookOrder reads the
                            // label, so this is the plate that is booked.
                            tvPlate.setText(cars.get(commonSelectDialog.getIndex()).getPlate());
                        }
                    });
                }
                // Data is set again on every show so the picker reflects cars refreshed by
                // getUserDetail after a plate is added.
                commonSelectDialog.setDatas(cars);
                commonSelectDialog.show();

                break;
            case R.id.btn_ok:
                // Booking goes ahead only when both the plate and time labels are non-empty.
                if (!ifCanPay())
                    return;
                doBookOrder();
                break;
            case R.id.tv_time:
                StartEndTimePicker startEndTimePicker = new StartEndTimePicker(this, new StartEndTimePicker.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String strStartTime, Date startTime, String strEndTime, Date endTime) {
                        // The new dates are stored before formatting so that calFee and a later
                        // doBookOrder use the same span.
                        PayInfoActivity.this.startTime = startTime;
                        PayInfoActivity.this.endTime = endTime;
                        strTime = FormatUtil.format2Time(startTime, endTime);
                        tvTime.setText(strTime);
                        String startStr = FormatUtil.formatFillTime(PayInfoActivity.this.startTime);
                        String endStr = FormatUtil.formatFillTime(PayInfoActivity.this.endTime);
                        calFee(startStr, endStr);
                    }
                });
                break;
        }
    }

    private void addPlate() {
        // The label shows the new plate at once, before the server confirms it; a successful
        // addCarBrand then refetches the user detail to refresh cars and the local table.
        CarportAddDialog carportAddDialog = new CarportAddDialog(PayInfoActivity.this, new CarportAddDialog.OnSelectListener() {
            @Override
            public void onSelect(CarportAddDialog dialog, String carNo) {
                tvPlate.setText(carNo);
                ServiceManager.getInstance().getCarService().addCarBrand(MyApplication.getInstance().getUserDetail().getUserId(), carNo).compose(TransformUtils.defaultResultSchedulers()).subscribe(new MySubscriber<String>(PayInfoActivity.this) {
                    @Override
                    public void onNext(String obj) {
                        getUserDetail(MyApplication.getInstance().getUserDetail().getUserId());
                    }
                });
            }
        });

        carportAddDialog.show();
    }

    /**
     * Checks only the visible label text after trimming, not the Date fields themselves.
     */
    public boolean ifCanPay() {
        if (TextUtils.isEmpty(tvPlate.getText().toString().trim())) {
            ToastUtil.showShort(this, "请选择停车车牌");
            return false;
        } else if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
            ToastUtil.showShort(this, "请选择租赁时间");
            return false;
        }
        return true;
    }

    private void getCarOwnerAuthStatus() {
        // The progress indicator is dismissed on both the error path and the result path.
        getkProgressHUD().show();
        ServiceManager.getInstance().getUserService().carOwnerAuthStatus(MyApplication.getInstance().getUserDetail().getUserId()).compose(TransformUtils.defaultResultSchedulers()).subscribe(new MySubscriber<CarAuthRecord>(this) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                if (getkProgressHUD().isShowing())
                    getkProgressHUD().dismiss();
            }

            @Override
            public void onNext(CarAuthRecord record) {
                if (getkProgressHUD().isShowing())
                    getkProgressHUD().dismiss();
                // A missing record or empty status opens real-name entry; otherwise the status is
                // saved first, and only "1" goes on to book.
                if (record == null || TextUtils.isEmpty(record.getStatus())) {
                    Intent intent = new Intent(PayInfoActivity.this, RealnameActivity.class);
                    startActivity(intent);
                } else {
                    OtherUtil.saveCarOwnerAuthStatus(PayInfoActivity.this, MyApplication.getInstance().getUserDetail().getUserId(), record.getStatus());
                    if ("1".equals(record.getStatus())) {
                        doBookOrder();
                    } else {
                        Intent intent = new Intent(PayInfoActivity.this, RealnameCompleteActivity.class);
                        intent.putExtra("data", record);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void doBookOrder() {
        // Sends the same formatted times and coupon slot as calFee, so the order matches the fee
        // last shown.
        ServiceManager.getInstance().getOrderService().bookOrder(
                MyApplication.getInstance().getUserDetail().getUserId(),
                data.getCarportId(),
                FormatUtil.formatFillTime(startTime),
                FormatUtil.formatFillTime(endTime),
                tvPlate.getText().toString(),
                mCouponCodes
        ).compose(TransformUtils.defaultResultSchedulers()).subscribe(new MySubscriber<String>(context) {
            @Override
            public void onNext(String orderId) {
                ListenerManager.getInstance().sendOrderDataUpdateBroadCast(Params.ORDER_DATA_UPDATE);
                Intent intent = new Intent(context, OrderActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("showPay", true);
                startActivity(intent);
                // Finishes the activity just below this one in the application's list: with [A, B,
                // this] the size is 3 and index 1 is B. This needs at least two tracked
                // activities.
                MyApplication.getInstance().getActivity(MyApplication.getInstance().getActivities().size() - 2).finish();
                finish();
            }

            @Override
            public void onError(Throwable ex) {
                if (ex instanceof BussinessException) {
                    BussinessException be = (BussinessException) ex;
                    if (be.getCode() != 5000) {
                        // The login screen opens only when code 4001 comes with "token" in the
                        // message; any other 4001 falls through to the generic toast.
                        if (be.getCode() == 4001 && be.getMsg().contains("token")) {//token过期，请先登录
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        } else if (be.getCode() == ErrorType.UserCarOwnerAuth.code) {
                            //租车人未认证，跳转到租车人认证界面
                            Intent intent = new Intent(context, RealnameActivity.class);
                            startActivity(intent);
                        } else if (be.getCode() == ErrorType.UserAcountError.code) {
                            //用户余额不足
                            ToastUtil.showShort(context, be.getMsg());
                            Intent intent = new Intent(context, RechargeActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.showShort(context, be.getMsg());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the coupon screen that come back with RESULT_OK are handled; a cancel
        // keeps the current coupon.
        if (requestCode == SELECT_COUPON) {
            if (resultCode == RESULT_OK) {
                //获取优惠券
                if (data.hasExtra("coupon_data")) {
                    Coupon coupon = (Coupon) data.getSerializableExtra("coupon_data");
                    tvCouponMoney.setText("¥-1");//默认是1张
                    tvCouponNum.setText("");
                    // The returned coupon replaces whatever code the slot held, then the fee is
                    // recalculated with it.
                    mCouponCodes[0] = coupon.getCouponCode();
                    //重新计算
                    String startStr = FormatUtil.formatFillTime(startTime);
                    String endStr = FormatUtil.formatFillTime(endTime);
                    calFee(startStr, endStr);
                } else {
                    tvCouponMoney.setText("");
                    // With no coupon returned, the slot is cleared and the availability text is
                    // rebuilt from the count stored by drawCouponView.
                    mCouponCodes[0] = null;//去除优惠券
                    if (mCouponEnableNum > 0) {
                        tvCouponNum.setText(mCouponEnableNum + "张可用");
                        tvCouponNum.setTextColor(ContextCompat.getColor(this, R.color.buttonandtitle));
                    } else {
                        tvCouponNum.setText("暂无可用优惠券");
                        tvCouponNum.setTextColor(Color.parseColor("#999999"));
                    }
                    //重新计算
                    String startStr = FormatUtil.formatFillTime(startTime);
                    String endStr = FormatUtil.formatFillTime(endTime);
                    calFee(startStr, endStr);
                }
            }
        }
    }
}
