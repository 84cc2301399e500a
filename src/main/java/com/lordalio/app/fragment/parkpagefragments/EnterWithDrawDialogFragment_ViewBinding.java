/*
 * Connects EnterWithDrawDialogFragment's view fields to the inflated layout and sends clicks on
 * btn_enterpsd to onViewClicked through a debouncing listener. The constructor runs from
 * ButterKnife.bind, and unbind clears the fields and the listener.
 */
package com.lordalio.app.fragment.parkpagefragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.PayPsdInputView;

public class EnterWithDrawDialogFragment_ViewBinding implements Unbinder {
  private EnterWithDrawDialogFragment target;

  /**
   * Button view kept here so unbind can remove its click listener.
   */
  private View view2131296352;

  public EnterWithDrawDialogFragment_ViewBinding(final EnterWithDrawDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.etPsdinput = Utils.findRequiredViewAsType(source, R.id.et_psdinput, "field 'etPsdinput'", PayPsdInputView.class);
    view = Utils.findRequiredView(source, R.id.btn_enterpsd, "field 'btnEnterpsd' and method 'onViewClicked'");
    target.btnEnterpsd = Utils.castView(view, R.id.btn_enterpsd, "field 'btnEnterpsd'", Button.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterWithDrawDialogFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields, so they cannot be used after the view is destroyed.
    target.etPsdinput = null;
    target.btnEnterpsd = null;
    target.tvHint = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
