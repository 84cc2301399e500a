/*
 * Connects NewHandGuideActivity's annotated fields and its click handler to the activity's views.
 * The constructor looks up each id under a root view and stores the view in the activity's field.
 * For the four clickable views it also attaches a debouncing click listener that forwards to
 * onViewClicked. It keeps its own references to those four views so that unbind can detach their
 * listeners. unbind then clears both sets of references and may be called only once.
 */
package com.lordalio.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class NewHandGuideActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null here marks the bindings as already
     * cleared.
     */
    private NewHandGuideActivity target;

    private View ivCarownerView;
    private View ivCarportOwnerView;
    private View ivGuideCloseView;
    private View ivPayDepositView;

    @UiThread
    public NewHandGuideActivity_ViewBinding(NewHandGuideActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must be set before
        // binding, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewHandGuideActivity_ViewBinding(final NewHandGuideActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is absent or the view has another type. The
        // quoted description names the field in the error message.
        target.ivGuideTip = Utils.findRequiredViewAsType(source, R.id.iv_guide_tip, "field 'ivGuideTip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_carowner, "field 'ivCarowner' and method 'onViewClicked'");
        target.ivCarowner = Utils.castView(view, R.id.iv_carowner, "field 'ivCarowner'", ImageView.class);
        ivCarownerView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not
        // forward two clicks to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_carportowner, "field 'ivCarportOwner' and method 'onViewClicked'");
        target.ivCarportOwner = Utils.castView(view, R.id.iv_carportowner, "field 'ivCarportOwner'", ImageView.class);
        ivCarportOwnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_guide_close, "field 'ivGuideClose' and method 'onViewClicked'");
        target.ivGuideClose = Utils.castView(view, R.id.iv_guide_close, "field 'ivGuideClose'", ImageView.class);
        ivGuideCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_deposit, "field 'ivPayDeposit' and method 'onViewClicked'");
        target.ivPayDeposit = Utils.castView(view, R.id.iv_pay_deposit, "field 'ivPayDeposit'", ImageView.class);
        ivPayDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHandGuideActivity target = this.target;
        // A second unbind fails here, before it can call setOnClickListener on the view fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGuideTip = null;
        target.ivCarowner = null;
        target.ivCarportOwner = null;
        target.ivGuideClose = null;
        target.ivPayDeposit = null;

        // Listeners are removed so the views stop holding callbacks into the activity after
        // unbinding.
        ivCarownerView.setOnClickListener(null);
        ivCarownerView = null;
        ivCarportOwnerView.setOnClickListener(null);
        ivCarportOwnerView = null;
        ivGuideCloseView.setOnClickListener(null);
        ivGuideCloseView = null;
        ivPayDepositView.setOnClickListener(null);
        ivPayDepositView = null;
    }
}
