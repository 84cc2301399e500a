/*
 * Connects FeedbackActivity's view fields to the views in its layout and routes submit button
 * clicks to onViewClicked. The constructor finds each view by id and casts it to the field's type,
 * while unbind clears those fields and the click listener. unbind may run only once per binding.
 */
package com.lordalio.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.MultiRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedbackActivity_ViewBinding implements Unbinder{
    private FeedbackActivity target;

    private View btnFeedbackView;

    /**
     * Searches from the window's decor view, so the content view must already be set;
     * FeedbackActivity calls setContentView before binding.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        // Fails when the id is missing from the layout or the view has a different type; the
        // quoted text names the field in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
        target.tvLockupdown = Utils.findRequiredViewAsType(source, R.id.rb_lockupdown, "field 'tvLockupdown'", RadioButton.class);
        target.tvRepay = Utils.findRequiredViewAsType(source, R.id.rb_repay, "field 'tvRepay'", RadioButton.class);
        target.tvComplain = Utils.findRequiredViewAsType(source, R.id.rb_complain, "field 'tvComplain'", RadioButton.class);
        target.tvOvertimeuse = Utils.findRequiredViewAsType(source, R.id.rb_overtimeuse, "field 'tvOvertimeuse'", RadioButton.class);
        target.tvPark = Utils.findRequiredViewAsType(source, R.id.rb_park, "field 'tvPark'", RadioButton.class);
        target.tvCarport = Utils.findRequiredViewAsType(source, R.id.rb_carport, "field 'tvCarport'", RadioButton.class);
        target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rvRecyclerView'", RecyclerView.class);
        target.rgQuestionchoose = Utils.findRequiredViewAsType(source, R.id.rg_questionchoose, "field 'rgQuestionchoose'", MultiRadioGroup.class);
        View view;
        // The button is kept in btnFeedbackView so unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onViewClicked'");
        target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
        btnFeedbackView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, which guards
        // the submit handler against a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.civUserheader = Utils.findRequiredViewAsType(source, R.id.civ_userheader, "field 'civUserheader'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tvUserinfo'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvLockupdown = null;
        target.tvRepay = null;
        target.tvComplain = null;
        target.tvOvertimeuse = null;
        target.tvPark = null;
        target.tvCarport = null;
        target.etOpinion = null;
        target.rvRecyclerView = null;
        target.rgQuestionchoose = null;
        target.btnFeedback = null;
        target.civUserheader = null;
        target.tvName = null;
        target.tvUserinfo = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        btnFeedbackView.setOnClickListener(null);
        btnFeedbackView = null;
    }
}
