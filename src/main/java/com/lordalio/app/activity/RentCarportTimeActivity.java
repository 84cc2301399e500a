/*
 * Shows how many hours one of the user's carports was rented out in a chosen month, as a total,
 * three tiered percentage boxes and a per-day line chart. onCreate starts with the current year
 * and month, sets up the chart and requests the user's carports. The carport list callback keeps
 * the qualifying carports and picks the first one. It then requests that carport's monthly rent
 * time, whose response fills the total, the explanation, the tiers and the chart. The month picker
 * and the carport dialog change mYear/mMouth or mCarportDetail and run the same request again. The
 * progress HUD shown before the first request stays up until the later step finishes or fails.
 */
package com.lordalio.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.DatePickerDialog;
import com.lordalio.app.customwidgets.MyMarkerView;
import com.lordalio.app.dialog.CommonSelectDialog;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.ErrorType;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.RentCarportTime;
import com.lordalio.app.entity.RentCarportTimeDay;
import com.lordalio.app.exception.BussinessException;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.AppUtil;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.app.utils.ImageUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 车位出租时长统计界面
 */
public class RentCarportTimeActivity extends BaseActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    @BindView(R.id.tv_effect_time)
    TextView tvEffectTime;
    @BindView(R.id.tv_effect_time_des)
    TextView tvEffectTimeDes;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.tv_mouth)
    TextView tvMouth;
    @BindView(R.id.iv_mouth_select)
    ImageView ivMouthSelect;
    @BindView(R.id.tv_carport_name)
    TextView tvCarportName;
    @BindView(R.id.iv_carport_name_select)
    ImageView ivCarportNameSelect;
    @BindView(R.id.fl_activity_detail)
    FrameLayout flActivityDetail;
    @BindView(R.id.tv_rent_time_ratio_1)
    TextView tvRentTimeRatio1;
    @BindView(R.id.tv_rent_time_ratio_2)
    TextView tvRentTimeRatio2;
    @BindView(R.id.tv_rent_time_ratio_3)
    TextView tvRentTimeRatio3;

    /**
     * Built on the first selectCarport call and kept for later calls.
     */
    private CommonSelectDialog<CarportDetail> mCarportSelectDialog;
    /**
     * Holds only carports that passed the filter in getCarportList; entries are appended and the
     * list is never cleared in this class.
     */
    private List<CarportDetail> mCarportList = new ArrayList<>();
    /**
     * Currently chosen carport, or null when no carport qualified; getRentTimeLongData and the
     * tv_rent click both check it.
     */
    private CarportDetail mCarportDetail;
    /**
     * One-based month (January is 1), sent to the service as is and used for the day count.
     */
    private int mMouth;
    private int mYear;
    /**
     * Day count from DateUtil for mYear/mMouth; the chart gets mDays + 1 points, x = 0 through
     * mDays.
     */
    private int mDays;
    /**
     * One list reused for every update; it is cleared and refilled so an existing data set can
     * take it again.
     */
    private ArrayList<Entry> mChartValues = new ArrayList<>();
    /**
     * Set only in onCreate; the month picker writes its own label text and leaves this value
     * unchanged.
     */
    private String mDateStr;
    /**
     * Latest monthly response, read by updateRentTimeView.
     */
    private RentCarportTime mRentCarportTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_carport_time);
        ButterKnife.bind(this);

        // Calendar.MONTH is zero-based, so +1 makes it match mMouth, e.g. March gives 2, stored as
        // 3.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMouth = c.get(Calendar.MONTH) + 1;
        mDateStr = mYear + "年" + mMouth + "月";
        tvMouth.setText(mDateStr);

        // The chart is configured before any data can arrive, so setChartData always styles an
        // axis that is already set up.
        initChatView();
        getCarportList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取我的车位列表
    private void getCarportList() {
        // Not dismissed in onNext; it stays visible until getRentTimeLongData's response, its
        // error, or its early return closes it.
        getkProgressHUD().show();
        ServiceManager.getInstance().getCarportService().getMyCarport(MyApplication.getInstance().getUserDetail().getUserId(),
                null, null)
                .compose(TransformUtils.<ListEntity<CarportDetail>>defaultResultSchedulers())
                .subscribe(new MySubscriber<ListEntity<CarportDetail>>(this) {
                    @Override
                    public void onNext(ListEntity<CarportDetail> carportList) {
                        // Keeps carports whose audit status is the string "1" and whose share
                        // value is not 1; all others never reach the dialog or the chart.
                        for (CarportDetail carportDetail : carportList.getLists()) {
                            if (TextUtils.equals("1", carportDetail.getAuditStatus()) && carportDetail.getShare() != 1) {
                                mCarportList.add(carportDetail);
                            }
                        }
                        // Always ends in getRentTimeLongData, which is what closes the progress
                        // HUD on the success path.
                        setCarportNameText();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the rent-time request never runs, so the HUD has to be closed
                        // here.
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                    }
                });
    }

    /**
     * Defaults to the first qualifying carport; with an empty list the arrow is hidden and
     * mCarportDetail stays null, so the next call only closes the HUD.
     */
    private void setCarportNameText() {
        if (mCarportList.size() >= 1) {
            ivCarportNameSelect.setVisibility(View.VISIBLE);
            mCarportDetail = mCarportList.get(0);
            tvCarportName.setText(mCarportList.get(0).getCarportName());
        } else {
            ivCarportNameSelect.setVisibility(View.GONE);
        }
        getRentTimeLongData();
    }

    private void getRentTimeLongData() {
        // no carport selected: nothing to query
        if (mCarportDetail == null) {
            if (getkProgressHUD().isShowing()) {
                getkProgressHUD().dismiss();
            }
            return;
        }
        // Queries with the carport id, the one-based month and the year.
        ServiceManager.getInstance().getCarportService().carportRentOutTimeLong(
                mCarportDetail.getCarportId(), mMouth, mYear)
                .compose(TransformUtils.<RentCarportTime>defaultResultSchedulers())
                .subscribe(new MySubscriber<RentCarportTime>(this) {
                    @Override
                    public void onNext(RentCarportTime rentCarportTime) {
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                        mRentCarportTime = rentCarportTime;
                        updateRentTimeView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Only a business error whose code matches NO_ZJSJF_ACTIVITY shows the
                        // server message as a toast; other errors get no toast here.
                        if (e instanceof BussinessException) {
                            BussinessException bussinessException = (BussinessException) e;
                            if (bussinessException.getCode() == ErrorType.NO_ZJSJF_ACTIVITY.code) {
                                ToastUtil.showShort(RentCarportTimeActivity.this, bussinessException.getMsg());
                            }
                        }
                        if (getkProgressHUD().isShowing()) {
                            getkProgressHUD().dismiss();
                        }
                    }
                });
    }

    private void updateRentTimeView() {
        // Total hours with an "h" suffix, e.g. 12 becomes "12h".
        String str = String.valueOf(mRentCarportTime.getSumTimeLong()) + "h";
        tvEffectTime.setText(str);
        tvEffectTimeDes.setText(mRentCarportTime.getExplain());

        //计算返还金额比例
        calculateReturnMoneyRatio(mRentCarportTime.getSumTimeLong());

        // The loop starts at 0 and runs through mDays, so a 30-day month gives 31 entries, x =
        // 0..30. Each day takes the first response item with a matching day number, and days
        // missing from the response plot as 0 hours.
        mDays = DateUtil.getDaysByYearMonth(mYear, mMouth);
        mChartValues.clear();
        int timeLong;
        for (int i = 0; i < (mDays + 1); i++) {
            timeLong = 0;
            for (RentCarportTimeDay timeDay : mRentCarportTime.getList()) {
                if (timeDay.getDay() == i) {
                    timeLong = timeDay.getTimeLong();
                    break;
                }
            }
            mChartValues.add(new Entry(i, timeLong));
        }
        // One label per entry, so every day in the month gets its own x label.
        lineChart.getXAxis().setLabelCount(mDays + 1);
        setChartData();
        lineChart.invalidate();
    }

    /**
     * Splits the total into three tiers: up to 90h, 91 to 180h and 181 to 360h; the active tier is
     * black with a green stroke and the others are gray. Examples: 45 gives "50.00%" in box 1; 100
     * gives "100%" then (100-90)/90 = "11.11%" in box 2; 200 gives (200-180)/180 = "11.11%" in box
     * 3. The third tier spans 180 hours, while the first two span 90 each.
     */
    private void calculateReturnMoneyRatio(int sumTimeLong) {
        if ((sumTimeLong < 91)) {
            // Float division keeps the decimals; Locale.ENGLISH forces a dot separator, and "%%"
            // prints a literal percent sign, e.g. 90 gives "100.00%".
            String ratio = String.format(Locale.ENGLISH, "%.2f%%", (float) sumTimeLong / 90 * 100);
            tvRentTimeRatio1.setText(ratio);
            tvRentTimeRatio1.setTextColor(Color.BLACK);
            tvRentTimeRatio1.setBackgroundResource(R.drawable.corner_green_stroke);

            tvRentTimeRatio2.setText("");
            tvRentTimeRatio2.setTextColor(Color.parseColor("#999999"));
            tvRentTimeRatio2.setBackgroundResource(R.drawable.corner_gray_stroke);

            tvRentTimeRatio3.setText("");
            tvRentTimeRatio3.setTextColor(Color.parseColor("#999999"));
            tvRentTimeRatio3.setBackgroundResource(R.drawable.corner_gray_stroke);
        }
        if (sumTimeLong >= 91 && (sumTimeLong < 181)) {
            String ratio = String.format(Locale.ENGLISH, "%.2f%%", (float) (sumTimeLong - 90) / 90 * 100);
            tvRentTimeRatio1.setText("100%");
            tvRentTimeRatio1.setTextColor(Color.parseColor("#999999"));
            tvRentTimeRatio1.setBackgroundResource(R.drawable.corner_gray_stroke);

            tvRentTimeRatio2.setText(ratio);
            tvRentTimeRatio2.setTextColor(Color.BLACK);
            tvRentTimeRatio2.setBackgroundResource(R.drawable.corner_green_stroke);

            tvRentTimeRatio3.setText("");
            tvRentTimeRatio3.setTextColor(Color.parseColor("#999999"));
            tvRentTimeRatio3.setBackgroundResource(R.drawable.corner_gray_stroke);
        }
        if (sumTimeLong >= 181 && (sumTimeLong < 361)) {
            String ratio = String.format(Locale.ENGLISH, "%.2f%%", (float) (sumTimeLong - 180) / 180 * 100);
            tvRentTimeRatio1.setText("100%");
            tvRentTimeRatio1.setTextColor(Color.parseColor("#999999"));
            tvRentTimeRatio1.setBackgroundResource(R.drawable.corner_gray_stroke);

            tvRentTimeRatio2.setText("100%");
            tvRentTimeRatio2.setTextColor(Color.parseColor("#999999"));
            tvRentTimeRatio2.setBackgroundResource(R.drawable.corner_gray_stroke);

            tvRentTimeRatio3.setText(ratio);
            tvRentTimeRatio3.setTextColor(Color.BLACK);
            tvRentTimeRatio3.setBackgroundResource(R.drawable.corner_green_stroke);
        }

        // At 361 hours and above every box reads "100%", and the third box keeps the active
        // styling.
        if (sumTimeLong >= 361) {
            tvRentTimeRatio1.setText("100%");
            tvRentTimeRatio1.setTextColor(Color.parseColor("#999999"));
            tvRentTimeRatio1.setBackgroundResource(R.drawable.corner_gray_stroke);

            tvRentTimeRatio2.setText("100%");
            tvRentTimeRatio2.setTextColor(Color.parseColor("#999999"));
            tvRentTimeRatio2.setBackgroundResource(R.drawable.corner_gray_stroke);

            tvRentTimeRatio3.setText("100%");
            tvRentTimeRatio3.setTextColor(Color.BLACK);
            tvRentTimeRatio3.setBackgroundResource(R.drawable.corner_green_stroke);
        }
    }

    /**
     * ButterKnife routes clicks on all of these ids to this method.
     */
    @OnClick({R.id.iv_back, R.id.tv_mouth, R.id.tv_carport_name,
            R.id.tv_rent, R.id.iv_activity_detail_less,
            R.id.iv_activity_detail, R.id.iv_share, R.id.iv_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mouth:
                showMouthDialog();
                break;
            case R.id.tv_carport_name:
                selectCarport();
                break;
            case R.id.iv_activity_detail:
                flActivityDetail.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_activity_detail_less:
                flActivityDetail.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_rent:
                // With no qualifying carport there is nothing to open.
                if (mCarportDetail == null) {
                    break;
                }
                Intent intent = new Intent(this, CarportDetailActivity.class);
                // The carport id is passed as a String extra under "carportId".
                intent.putExtra("carportId", String.valueOf(mCarportDetail.getCarportId()));
                startActivity(intent);
                break;
            case R.id.iv_share:
                screenshotsShare();
                break;
            case R.id.iv_income:
                startActivity(new Intent(this, IncomeDetailActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The picker always opens on today's date, not on the month currently shown; the arrow points
     * up while it is open and flips back on dismiss.
     */
    private void showMouthDialog() {
        final Calendar c = Calendar.getInstance();
        ivMouthSelect.setImageResource(R.drawable.ic_expand_less_18dp);
        DatePickerDialog dialog = new DatePickerDialog(RentCarportTimeActivity.this, 0, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mYear = year;
                // The picker month is zero-based; the day is ignored and the same carport is
                // queried for the new month.
                mMouth = month + 1;
                tvMouth.setText(mYear + "年" + mMouth + "月");
                getRentTimeLongData();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ivMouthSelect.setImageResource(R.drawable.ic_expand_more18dp);
            }
        });

        dialog.show();
    }

    private void selectCarport() {
        // Reuses the existing dialog when it is not showing; otherwise it builds a new one over
        // mCarportList with an OK handler and a dismiss handler.
        if (mCarportSelectDialog != null && !mCarportSelectDialog.isShowing()) {
            mCarportSelectDialog.show();
        } else {
            ivCarportNameSelect.setImageResource(R.drawable.ic_expand_less_18dp);
            mCarportSelectDialog = new CommonSelectDialog<CarportDetail>(context) {
                @Override
                public void bindView(ViewHolder holder, CarportDetail obj, int position, View itemLayout) {
                    holder.textView.setText(obj.getCarportName());
                }
            };
            mCarportSelectDialog.setDatas(mCarportList);
            mCarportSelectDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no carports there is nothing to pick, so OK just closes the dialog.
                    if (mCarportList.isEmpty()) {
                        mCarportSelectDialog.dismiss();
                        return;
                    }
                    // getIndex is the row selected in the dialog; the name label and
                    // mCarportDetail are both taken from that row before the data is reloaded.
                    tvCarportName.setText(mCarportSelectDialog.getDatas().get(mCarportSelectDialog.getIndex()).getCarportName());
                    mCarportDetail = mCarportSelectDialog.getDatas().get(mCarportSelectDialog.getIndex());
                    mCarportSelectDialog.dismiss();
                    getRentTimeLongData();
                }
            });
            mCarportSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ivCarportNameSelect.setImageResource(R.drawable.ic_expand_more18dp);
                }
            });
            mCarportSelectDialog.show();
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            lineChart.highlightValues(null);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The value-selection callbacks only log; the displayed marker comes from MyMarkerView set
        // in initChatView.
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + lineChart.getLowestVisibleX() + ", high: " + lineChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + lineChart.getXChartMin() + ", xmax: " + lineChart.getXChartMax() + ", ymin: " + lineChart.getYChartMin() + ", ymax: " + lineChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    private void initChatView() {
        // Looks the chart up again by id and then registers this activity for both gesture and
        // value-selection callbacks.
        lineChart = (LineChart) findViewById(R.id.line_chart);
        lineChart.setOnChartGestureListener(this);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDrawGridBackground(false);
        // The negative left offset pulls the plot area past the view's left edge.
        lineChart.setViewPortOffsets(-30f, 0, 0, 0);

        Description description = lineChart.getDescription();
        description.setEnabled(false);

        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.buttonandtitle));

        lineChart.setDrawGridBackground(false);

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(true);

        // enable dragging, disable scaling
        lineChart.setDragEnabled(true);
        // A minimum x scale of 3 shows about a third of the month at a time; with scaling gestures
        // off, dragging is the only way to move through the days.
        lineChart.setScaleMinima(3f, 1);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);

        MyMarkerView mv = new MyMarkerView(this, R.layout.chart_marker_view);

        // set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(12f);
        // Day labels as whole numbers with "日", e.g. 5.0 becomes "5日".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return ((int) value + "日");
            }
        });

        // A granularity of 1 keeps labels on whole days, so the int cast in the formatter never
        // merges two labels.
        xAxis.setGranularity(1f);
        xAxis.setYOffset(-18f);

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(false);

        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The range -5 to 24 leaves room below the zero line, so days with no rent time sit above
        // the bottom edge, and tops out at 24 hours per day.
        yAxis.setAxisMaximum(24f);
        yAxis.setAxisMinimum(-5);

        yAxis.setDrawGridLines(false);
        yAxis.setTextColor(Color.BLACK);
        yAxis.setTextSize(12f);
    }

    private void setChartData() {
        LineDataSet set1;
        // Only the first call builds and styles the data set; later calls swap in mChartValues and
        // notify both the data and the chart so the new month is redrawn.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(mChartValues);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(mChartValues, "DataSet 1");
            // Points, circles and value labels are off, so only a thin red line with a filled area
            // below it is drawn.
            set1.setDrawIcons(false);

            set1.setColor(Color.RED);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(false);
            set1.setCircleColor(Color.RED);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);

            set1.setDrawValues(false);

            set1.setLineWidth(1f);

            // set the filled area
            set1.setDrawFilled(true);
            // A fill drawable needs API level 18; older devices get a flat fill color from the
            // same resource.
            if (AppUtil.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.color.buttonandtitle);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.buttonandtitle));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            lineChart.setData(data);
        }
    }

    /**
     * 截屏分享
     */
    private void screenshotsShare() {
        // 构建绘图缓存
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bitmap = getWindow().getDecorView().getDrawingCache();
        // 保存图片
        String fileName = "rent_time_img.jpg";
        // Saved under a fixed file name; the share screen is opened only when saving succeeds and
        // receives no extras.
        boolean successed = ImageUtil.saveImage(this, bitmap, fileName);
        if (successed) {
            startActivity(new Intent(this, ImageShareActivity.class));
        }
    }
}
