/*
 * Ties the deposit-return dialog's fields to views in its layout and sends confirm-button clicks
 * to onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type. unbind reverses this by clearing the fields and the click listener.
 */
package com.lordalio.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.PayPsdInputView;

public class DoReturnDepositeFragment_ViewBinding implements Unbinder {
    private DoReturnDepositeFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View btnEnterpsdView;

    @UiThread
    public DoReturnDepositeFragment_ViewBinding(final DoReturnDepositeFragment target, View source) {
        this.target = target;

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.etPsdinput = Utils.findRequiredViewAsType(source, R.id.et_psdinput, "field 'etPsdinput'", PayPsdInputView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_enterpsd, "field 'btnEnterpsd' and method 'onViewClicked'");
        target.btnEnterpsd = Utils.castView(view, R.id.btn_enterpsd, "field 'btnEnterpsd'", Button.class);
        btnEnterpsdView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, which limits duplicate submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoReturnDepositeFragment target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
        target.etPsdinput = null;
        target.btnEnterpsd = null;

        btnEnterpsdView.setOnClickListener(null);
        btnEnterpsdView = null;
    }
}
