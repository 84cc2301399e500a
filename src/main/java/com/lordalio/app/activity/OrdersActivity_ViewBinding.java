/*
 * Finds the page title and the orders LRecyclerView in an OrdersActivity's view tree and assigns
 * them to its fields. The empty page and swipe layout are looked up by the activity itself. unbind
 * clears both fields and throws if called twice.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;

public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  public OrdersActivity_ViewBinding(OrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdersActivity_ViewBinding(OrdersActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.rvOrdersRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrdersRecyclerview'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvOrdersRecyclerview = null;
  }
}
