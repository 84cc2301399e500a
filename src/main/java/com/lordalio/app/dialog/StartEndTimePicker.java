/*
 * Builds a two-step start/end time chooser on a three-wheel options picker. The wheels are day
 * (today plus three more), hour, and minute in five-minute steps. The constructor fills the wheel
 * lists first, then builds, wires and shows the picker. The custom OK button toggles stepOne and
 * asks the picker to return its selection, so the shared select listener records the first pick as
 * the start and the second as the end. Only when both dates are set and the end is later does it
 * pass the text and dates to OnTimeSelectedListener. Otherwise it shows a toast, and if the end is
 * not later it also clears both dates.
 */
package com.lordalio.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lordalio.app.R;
import com.lordalio.app.entity.TimeBean;
import com.lordalio.app.utils.DateUtil;
import com.lordalio.app.utils.FormatUtil;
import com.lordalio.app.utils.LogUtil;
import com.lordalio.app.utils.OtherUtil;
import com.lordalio.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StartEndTimePicker {
    private OptionsPickerView optionsPickerView;
    /**
     * Day wheel with four entries whose position is used directly as the day offset from today.
     */
    private ArrayList<TimeBean> options1Items = new ArrayList<>();
    /**
     * Hour strings per day, index-aligned with options1Items. Today's list starts at the current
     * hour, so a position is not the hour itself.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options3Items = new ArrayList<>();
    /**
     * Minute strings per day and per hour, index-aligned with options1Items and each day's hour
     * list. This is the list handed to the picker as its third wheel.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options4Items = new ArrayList<>();
    /**
     * Both TextViews are assigned only when the library inflates the custom layout in
     * customLayout, and are null before that.
     */
    private TextView tvStart;
    private TextView tvEnd;
    private String startString;
    private String endString; //显示格式是一样的 ，日期 小时:分钟
    private Date startDate; //开始时间
    private Date endDate; //结束时间
    /**
     * Read by the select listener, so it must be set before returnData or the picker's onClick is
     * called.
     */
    private boolean stepOne = true; //true 时选择开始时间，false 时选择结束时间
    /**
     * Assigned only after initPicker returns. The callbacks use the constructor's activity
     * parameter, not this field.
     */
    Activity activity;
    public StartEndTimePicker(final Activity activity, final OnTimeSelectedListener onTimeSelectedListener) {
        // The lists must be filled before initPicker, which hands them to setPicker and shows the
        // picker.
        initTimepickerData();
        initPicker(activity, onTimeSelectedListener);
        this.activity = activity;
    }

    /**
     * The constructor already shows the picker once through initPicker.
     */
    public void show() {
        optionsPickerView.show();
    }

    public void dismiss() {
        optionsPickerView.dismiss();
    }

    public OptionsPickerView getOptionsPickerView() {
        return optionsPickerView;
    }
    /**
     * 设置时间日期pick中间设置
     */
    private void initPicker(final Activity activity, final OnTimeSelectedListener onTimeSelectedListener) {
        optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The third wheel is fed from options4Items, so the minute is looked up there
                // using all three positions.
                String minute_str = options4Items.get(options1).get(option2).get(options3);
                //返回的分别是三个级别的选中位置
                String day = options1Items.get(options1).getPickerViewText();
                String hour = options2Items.get(options1).get(option2);
                // Text has the form day, space, hour, colon, minute, e.g. "<day> 14:10", and is
                // reused as the panel label and the listener's string.
                String tx = day + " " + hour + (TextUtils.isEmpty(minute_str) ? "" : (":" + minute_str));
                // The calendar starts at the current instant in GMT+8, and only day, hour, minute
                // and second are changed, so other fields keep their current values. Adding
                // options1 days relies on the day list holding ids 0 to 3 in that order.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.ENGLISH);
                calendar.add(Calendar.DAY_OF_MONTH, options1);//options1 为天数  今天是第0天
                // The hour is parsed from its string because today's list starts at the current
                // hour. For example, at 14:12 position 0 is "14", not 0.
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                calendar.set(Calendar.MINUTE, Integer.parseInt(minute_str));
                calendar.set(Calendar.SECOND, 0);
                Date d = calendar.getTime();
                LogUtil.e("tag", "选择时间"+FormatUtil.formatFillTime(d));
                // The first step stores the start only. No comparison runs until an end is picked.
                if (stepOne == true) {
                    tvStart.setText(tx);
                    startString = tx;
                    startDate = d;
                } else {
                    endString = tx;
                    tvEnd.setText(tx);
                    endDate = d;
                    if (startDate != null && endDate != null) {
                        // The comparison is in whole seconds and end - start must be strictly
                        // positive, so equal times fail. For example, start 14:10 and end 14:10
                        // give 0 and reach the toast.
                        long start = startDate.getTime() / 1000;
                        long end = endDate.getTime() / 1000;
                        if (end - start > 0) {
                            if (onTimeSelectedListener != null)
                                onTimeSelectedListener.onTimeSelected(startString, startDate, endString, endDate);
                        } else {
                            ToastUtil.showShort(activity, "结束时间需要大于当前时间");
                            // Both dates are cleared, so a start must be recorded again before the
                            // listener can fire.
                            startDate = null;
                            endDate = null;
                        }
                    } else {
                        // endDate was just set, so this branch fires whenever no start has been
                        // recorded.
                        if (startDate == null && endDate != null) {
                            ToastUtil.showShort(activity, "您还没有选择开始时间");
                        }
                    }
                }
            }
        })
                .setTitleText("时间选择")
                .setSubmitColor(ContextCompat.getColor(activity, R.color.buttonandtitle))
                .setCancelColor(ContextCompat.getColor(activity, R.color.darkchar))
                .setDividerColor(ContextCompat.getColor(activity, R.color.gray_line))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setLayoutRes(R.layout.dialog_start_end_time_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // These ids must exist in dialog_start_end_time_picker for the listeners
                        // and colour changes below to work.
                        final LinearLayout llStart = (LinearLayout) v.findViewById(R.id.ll_start);
                        final LinearLayout llEnd = (LinearLayout) v.findViewById(R.id.ll_end);
                        tvStart = (TextView) v.findViewById(R.id.tv_starttime);
                        tvEnd = (TextView) v.findViewById(R.id.tv_endtime);
                        final TextView tvStartTitle = (TextView) v.findViewById(R.id.tv_starttime_title);
                        final TextView tvEndTitle = (TextView) v.findViewById(R.id.tv_endtime_title);
                        final Button tvOk = (Button) v.findViewById(R.id.btnSubmit);
                        Button tvCancel = (Button) v.findViewById(R.id.btnCancel);
                        // Cancel dismisses without calling returnData, so no selection is
                        // recorded.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        //下一步 / 完成
                        tvOk.setText("下一步");
                        // The tag is read by the picker's own onClick, which the finish branch
                        // passes this button to.
                        tvOk.setTag("submit");
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button label holds the step. "下一步" means the start is being
                                // picked, and "完成" means the end is.
                                if (tvOk.getText().toString().contains("完成")) {
                                    // Must be false before onClick so the select listener stores
                                    // the current selection as the end.
                                    stepOne = false;
                                    optionsPickerView.onClick(tvOk);

                                    // Colours and label revert to the start-step look, with the
                                    // start panel highlighted in #0098A6.
                                    int white = Color.parseColor("#ffffff");
                                    int blue = Color.parseColor("#0098A6");
                                    llStart.setBackgroundColor(blue);
                                    tvStart.setTextColor(white);
                                    tvStartTitle.setTextColor(white);
                                    llEnd.setBackgroundColor(Color.parseColor("#e0e0e0"));
                                    tvEnd.setTextColor(blue);
                                    tvEndTitle.setTextColor(blue);
                                    tvOk.setText("下一步");
                                } else {
                                    // Set before returnData so the select listener, fed the
                                    // current wheel positions, stores them as the start.
                                    stepOne = true;
                                    optionsPickerView.returnData();
                                    // callOnClick runs whatever click listener the end panel has,
                                    // if any.
                                    llEnd.callOnClick();

                                    int white = Color.parseColor("#ffffff");
                                    int blue = Color.parseColor("#0098A6");
                                    // The end panel is now highlighted and the button reads "完成",
                                    // so the next OK click takes the finish branch.
                                    llStart.setBackgroundColor(Color.parseColor("#e0e0e0"));
                                    tvStart.setTextColor(blue);
                                    tvStartTitle.setTextColor(blue);
                                    llEnd.setBackgroundColor(blue);
                                    tvEnd.setTextColor(white);
                                    tvEndTitle.setTextColor(white);
                                    tvOk.setText("完成");
                                }


                            }
                        });
                    }
                })
                .build();

        // The third level is options4Items, and the lists must stay index-aligned with the lookups
        // in the select listener.
        optionsPickerView.setPicker(options1Items, options2Items, options4Items);//一级选择器、二级选择器、三级级选择器
        // The picker is shown as soon as it is built, so constructing this class opens it.
        optionsPickerView.show();
    }


    /**
     * 用来返回用户开始和结束时间的接口
     */
    public interface OnTimeSelectedListener {
        /**
         * Called only when both dates are set and the end is later than the start in whole
         * seconds. The strings are the same text shown in the two panels.
         */
        void onTimeSelected(String startString, Date startDate, String endString, Date endDate);

    }

    /**
     * 初始化时间日期pick数据
     */
    private void initTimepickerData() {
        //现在的 小时 和 分钟
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // The minute comes from the default Calendar and the hour from OtherUtil.getHour. Both set
        // the limits for today and the last day below.
        int hour = OtherUtil.getHour();

        // n is the largest multiple of 5 below the minute. For minute 12, ceil(7/5.0)=2 gives
        // n=10; minute 10 gives 5; minute 59 gives 55. Minute 0 gives ceil(-1.0)=-1 and n=-5,
        // which the next line raises to 0.
        int n = (int) Math.ceil((minute - 5) / 5.0) * 5;//对商向上取整
        //如果之前是0 提前到了负数
        if (n < 0) n += 5;
        if (n >= 60) {
            hour++;
            n = 0;
        }

        //添加第一级的数据  先设置4天，然后设置小时
        options1Items.add(new TimeBean(0, DateUtil.getDaymmdd()));
        options1Items.add(new TimeBean(1, DateUtil.getDayAfterOnemmdd()));
        options1Items.add(new TimeBean(2, DateUtil.getDayAfterTwoemmdd()));
        options1Items.add(new TimeBean(3, DateUtil.getDayAfterThreeday()));


        //第二级中每个天的小时

        ArrayList<String> options2Items_01 = new ArrayList<>();//今天的列表 从当前小时开始
        // Today runs from the current hour to 23; for example, hour 14 gives the ten entries 14 to
        // 23.
        for (int i = hour; i < 24; i++) {
            options2Items_01.add(String.format("%02d", i));
        }
        ArrayList<String> options2Items_02 = new ArrayList<>();//明天的列表 一天的列表
        for (int i = 0; i < 24; i++) {
            options2Items_02.add(String.format("%02d", i));
        }
        ArrayList<String> options2Items_03 = new ArrayList<>();//后天的列表
        for (int i = 0; i < 24; i++) {
            options2Items_03.add(String.format("%02d", i));
        }
        ArrayList<String> options2Items_04 = new ArrayList<>();//大后天的列表
        // The last day runs from 00 up to and including the current hour, so the range ends three
        // days after the current hour.
        for (int i = 0; i <= hour; i++) {
            options2Items_04.add(String.format("%02d", i));
        }
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
        options2Items.add(options2Items_04);


        //三级(分钟)
        ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();//第一天的列表
        ArrayList<ArrayList<String>> options3Items_02 = new ArrayList<>();//每天的列表
        ArrayList<ArrayList<String>> options3Items_03 = new ArrayList<>();//大后天的列表

        //三级（分钟：一天的时间都添加共同的分钟列表）
        for (int i = 0; i < options2Items_01.size(); i++) {//今天
            ArrayList<String> options3Items_01_01 = new ArrayList<>();
            if (i == 0) { //等于0 就是当前小时，分钟从当前分钟附近开始
                //分钟的数据
                for (int j = n; j < 60; j += 5) {
                    String tx = String.format("%02d", j);
                    options3Items_01_01.add(tx);
                }
            } else {
                for (int j = 0; j < 60; j += 5) {
                    String tx = String.format("%02d", j);
                    options3Items_01_01.add(tx);
                }
            }
            options3Items_01.add(options3Items_01_01);
        }

        // Each hour of a full day offers 00 to 55 in steps of 5.
        for (int i = 0; i < options2Items_02.size(); i++) {//小时 00-23
            ArrayList<String> options3Items_02_01 = new ArrayList<>();
            for (int j = 0; j < 60; j += 5) {
                String tx = String.format("%02d", j);
                options3Items_02_01.add(tx);
                options3Items_02.add(options3Items_02_01);//分钟：00 05 10 。。。。
            }
        }

        // On the last day, only the last hour is capped, at the rounded minute n, in steps of 5.
        for (int i = 0; i < options2Items_04.size(); i++) {//大后天
            ArrayList<String> options3Items_04_01 = new ArrayList<>();
            // For example, with hour 14 and n=10, hours 00 to 13 get 00 to 55, and hour 14 gets
            // only 00, 05 and 10.
            int last = (i == options2Items_04.size() - 1) ? n : 55;
            for (int j = 0; j <= last; j += 5) {
                String tx = String.format("%02d", j);
                options3Items_04_01.add(tx);
            }
            options3Items_03.add(options3Items_04_01);//分钟：00 05 10 。。。。
        }

        //一级对应二级，二级对应三级
        options4Items.add(options3Items_01);
        // Days 1 and 2 both get the same full-day list, then the capped list is added for day 3,
        // keeping index order with options1Items.
        options4Items.add(options3Items_02);
        options4Items.add(options3Items_02);
        options4Items.add(options3Items_03);
    }
}
