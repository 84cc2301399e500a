/*
 * Binds the views of OrderUseNoLayout to its fields and routes its clicks back to it. The
 * constructor looks up each required id in the source view, casts it, and assigns it to the
 * matching target field. Five clickable views get a debouncing listener that forwards to
 * target.onViewClicked, and each is kept in a view field. unbind can then clear the target fields
 * and detach those listeners. It can run only once, because a second call finds target null and
 * throws.
 */
package com.lordalio.app.customwidgets.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lordalio.app.R;

public class OrderUseNoLayout_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as cleared.
     */
    private OrderUseNoLayout target;

    /**
     * These five fields keep the clickable views so unbind can remove their listeners after the
     * target's fields are nulled. Use the names as they stand.
     */
    private View view2131296350;
    private View view2131296369;
    private View view2131297083;
    private View view2131296599;
    private View view2131296601;

    public OrderUseNoLayout_ViewBinding(OrderUseNoLayout target) {
        // Uses the target as its own root. This works because initViews inflates the layout into
        // the target itself.
        this(target, target);
    }

    public OrderUseNoLayout_ViewBinding(final OrderUseNoLayout target, View source) {
        this.target = target;

        // Reused for each clickable view, between finding it and storing it in its field.
        View view;
        // Required lookups throw when the id is absent or the view is of another type, so a layout
        // change that drops an id fails at bind time.
        target.tvBookcarnumber = Utils.findRequiredViewAsType(source, R.id.tv_bookcarnumber, "field 'tvBookcarnumber'", TextView.class);
        target.tvBookplace = Utils.findRequiredViewAsType(source, R.id.tv_bookplace, "field 'tvBookplace'", TextView.class);
        target.tvBooktime = Utils.findRequiredViewAsType(source, R.id.tv_booktime, "field 'tvBooktime'", TextView.class);
        target.tvPayed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'tvPayed'", TextView.class);
        target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_downlock, "field 'btnDownlock' and method 'onViewClicked'");
        target.btnDownlock = Utils.castView(view, R.id.btn_downlock, "field 'btnDownlock'", Button.class);
        view2131296350 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap cannot
        // start two pay dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The up-lock button forwards to onViewClicked, which opens the pay dialog.
        view = Utils.findRequiredView(source, R.id.btn_uplock, "field 'btnUplock' and method 'onViewClicked'");
        target.btnUplock = Utils.castView(view, R.id.btn_uplock, "field 'btnUplock'", Button.class);
        view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedbackquestion, "field 'tvFeedbackquestion' and method 'onViewClicked'");
        target.tvFeedbackquestion = Utils.castView(view, R.id.tv_feedbackquestion, "field 'tvFeedbackquestion'", TextView.class);
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_getindoormap, "field 'ivGetindoormap' and method 'onViewClicked'");
        target.ivGetindoormap = Utils.castView(view, R.id.iv_getindoormap, "field 'ivGetindoormap'", ImageView.class);
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These overtime fields are display-only and get no listener. onRefresh writes their text.
        target.tvOverbooktime = Utils.findRequiredViewAsType(source, R.id.tv_overbooktime, "field 'tvOverbooktime'", TextView.class);
        target.tvOverbooktimepay = Utils.findRequiredViewAsType(source, R.id.tv_overbooktimepay, "field 'tvOverbooktimepay'", TextView.class);
        target.tvOverstoptime = Utils.findRequiredViewAsType(source, R.id.tv_overstoptime, "field 'tvOverstoptime'", TextView.class);
        target.tvOverstoptimepay = Utils.findRequiredViewAsType(source, R.id.tv_overstoptimepay, "field 'tvOverstoptimepay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_gpsmap, "field 'ivGpsMap' and method 'onViewClicked'");
        target.ivGpsMap = Utils.castView(view, R.id.iv_gpsmap, "field 'ivGpsMap'", ImageView.class);
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These fields are display-only, so there is nothing for unbind to detach.
        target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_time, "field 'tvDeadlineTime'", TextView.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountdownView.class);
        target.tvNeadPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_nead_pay_money, "field 'tvNeadPayMoney'", TextView.class);
        target.llOverBookTime = Utils.findRequiredViewAsType(source, R.id.ll_over_book_time, "field 'llOverBookTime'", RelativeLayout.class);
        target.llOverDeadlineTime = Utils.findRequiredViewAsType(source, R.id.ll_over_deadline_time, "field 'llOverDeadlineTime'", RelativeLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderUseNoLayout target = this.target;
        // Makes unbind one-shot: the field is cleared before any other work, so a repeated call
        // always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means any later use of them in the target, such as refreshViews or
        // onRefresh, fails.
        target.tvBookcarnumber = null;
        target.tvBookplace = null;
        target.tvBooktime = null;
        target.tvPayed = null;
        target.tvServiceFee = null;
        target.btnDownlock = null;
        target.btnUplock = null;
        target.tvFeedbackquestion = null;
        target.ivGetindoormap = null;
        target.tvOverbooktime = null;
        target.tvOverbooktimepay = null;
        target.tvOverstoptime = null;
        target.tvOverstoptimepay = null;
        target.ivGpsMap = null;
        target.tvDeadlineTime = null;
        target.countDownView = null;
        target.tvNeadPayMoney = null;
        target.llOverBookTime = null;
        target.llOverDeadlineTime = null;
        target.tvStatus = null;

        // Detaching the listeners stops the views from keeping the target reachable through the
        // forwarding callbacks.
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
    }
}
