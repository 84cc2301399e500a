/*
 * Binds IncomeDetailActivity's title TextView and LRecyclerView by id and clears them in unbind.
 * The empty page and refresh layout are looked up by the activity itself, so they are not handled
 * here.
 */
package com.lordalio.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
    private IncomeDetailActivity target;

    @UiThread
    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
        target.rvIncomeRecycler = Utils.findRequiredViewAsType(source, R.id.rv_incomedetail, "field 'rvIncomeRecycler'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
        IncomeDetailActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvIncomeRecycler = null;
    }
}
