/*
 * Looks up the title text, swipe refresh layout and OrderLayout in an OrderActivity's view tree
 * and stores them in its fields, and unbind later clears those fields. Each lookup throws if its
 * id is absent or the view has another type.
 */
package com.lordalio.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.OrderLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * With no source given, the decor view is searched, so the activity must already have set its
   * content view or the lookups fail.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", OrderLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swipeRefresh = null;
    target.orderLayout = null;
  }
}
