/*
 * Binds the page title and the payment LRecyclerView of a PayDetailActivity from its view tree
 * into its fields, throwing if either id is missing or of another type. unbind clears both and
 * throws on a second call.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  private PayDetailActivity target;

  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    // Defaults the source to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.rvPayRecycler = Utils.findRequiredViewAsType(source, R.id.rv_paydetail, "field 'rvPayRecycler'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    PayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPayRecycler = null;
  }
}
