/*
 * Assigns ParkRentToActivity's title, button, background layout and description views from its
 * view tree and hooks the button's clicks to onViewClicked through a debouncing listener. unbind
 * nulls the activity fields, then removes the listener from the stored button view so it no longer
 * refers to the activity.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class ParkRentToActivity_ViewBinding implements Unbinder {
  private ParkRentToActivity target;

  /**
   * Kept separately because unbind nulls target.btnTobeparkowner before it needs the view to clear
   * the listener.
   */
  private View btnTobeparkownerView;

  public ParkRentToActivity_ViewBinding(ParkRentToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkRentToActivity_ViewBinding(final ParkRentToActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View first so the same reference can receive the listener after the typed
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_tobeparkowner, "field 'btnTobeparkowner' and method 'onViewClicked'");
    target.btnTobeparkowner = Utils.castView(view, R.id.btn_tobeparkowner, "field 'btnTobeparkowner'", Button.class);
    btnTobeparkownerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTobeownergen = Utils.findRequiredViewAsType(source, R.id.rl_tobeownergen, "field 'rlTobeownergen'", RelativeLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkRentToActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnTobeparkowner = null;
    target.rlTobeownergen = null;
    target.tvDescription = null;

    btnTobeparkownerView.setOnClickListener(null);
    btnTobeparkownerView = null;
  }
}
