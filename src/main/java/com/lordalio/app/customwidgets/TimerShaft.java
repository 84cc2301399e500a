/*
 * Shows a three-step progress line (submit, deal, success) whose steps are highlighted by calling
 * one of the setProgress methods. The constructors inflate the layout into this FrameLayout and
 * ButterKnife fills the view fields, which must happen before any setProgress call. Each setter
 * recolors the steps up to its stage with the buttonandtitle color, swaps their icons to the
 * selected drawable and writes times into the time labels. The setters reset nothing, so a later
 * call with a lower stage leaves earlier highlights in place.
 */
package com.lordalio.app.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.R;

/**
 * 进度条自定义控件
 */

public class TimerShaft extends FrameLayout {


    Context context;
    TextView tvSuccess;
    ImageView ivSuccess;
    View vLine2;
    TextView tvDeal;
    ImageView ivDeal;
    TextView tvDealtime;
    View vLine1;
    ImageView ivSubmit;
    TextView tvSubmit;
    TextView tvSubmittime;
    TextView tvDeadline;

    public TimerShaft(Context context) {
        this(context, null);
    }

    public TimerShaft(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated layout directly as this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_timersgaft, this);
        ButterKnife.bind(this, view);

    }

    /**
     * Highlights only the submit step. The same str fills both the submit and the deal time
     * labels, and the deadline gets the 预计 prefix; for example, date "18:00" shows "预计18:00".
     */
    public void setProgressOne(String str, String date) {
        tvSubmit.setTextColor(getResources().getColor(R.color.buttonandtitle));
        ivSubmit.setImageResource(R.drawable.ic_selecttrue);
        tvSubmittime.setText(str);
        tvSubmittime.setTextColor(getResources().getColor(R.color.buttonandtitle));

        tvDealtime.setText(str);
        tvDeadline.setText("预计"+date);
    }

    public void setProgressTwo(String str1,  String str2, String date) {
        tvSubmit.setTextColor(getResources().getColor(R.color.buttonandtitle));
        ivSubmit.setImageResource(R.drawable.ic_selecttrue);
        tvSubmittime.setTextColor(getResources().getColor(R.color.buttonandtitle));
        tvSubmittime.setText(str1);

        vLine1.setBackgroundColor(getResources().getColor(R.color.buttonandtitle));
        tvDeal.setTextColor(getResources().getColor(R.color.buttonandtitle));
        ivDeal.setImageResource(R.drawable.ic_selecttrue);
        tvDealtime.setText(str2);
        tvDealtime.setTextColor(getResources().getColor(R.color.buttonandtitle));
        tvDeadline.setText("预计"+date);
    }

    public void setProgressThree(String str1, String str2, String date) {
        tvSubmit.setTextColor(getResources().getColor(R.color.buttonandtitle));
        ivSubmit.setImageResource(R.drawable.ic_selecttrue);
        tvSubmittime.setText(str1);
        tvSubmittime.setTextColor(getResources().getColor(R.color.buttonandtitle));

        vLine1.setBackgroundColor(getResources().getColor(R.color.buttonandtitle));
        tvDeal.setTextColor(getResources().getColor(R.color.buttonandtitle));
        ivDeal.setImageResource(R.drawable.ic_selecttrue);
        tvDealtime.setText(str2);
        tvDealtime.setTextColor(getResources().getColor(R.color.buttonandtitle));

        vLine2.setBackgroundColor(getResources().getColor(R.color.buttonandtitle));
        tvSuccess.setTextColor(getResources().getColor(R.color.buttonandtitle));
        ivSuccess.setImageResource(R.drawable.ic_selecttrue);
        // At the final stage the deadline shows the date without the 预计 prefix and is colored like
        // the other steps.
        tvDeadline.setText(date);
        tvDeadline.setTextColor(getResources().getColor(R.color.buttonandtitle));
    }
}
