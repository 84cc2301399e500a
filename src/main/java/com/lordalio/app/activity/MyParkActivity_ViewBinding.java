/*
 * Binds a MyParkActivity's title, search box, confirm button and list into its fields. Clicks on
 * the confirm button go through a debouncing listener to onViewClicked. unbind sets all four
 * fields to null and removes that listener, and it throws if called a second time.
 */
package com.lordalio.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;

public class MyParkActivity_ViewBinding implements Unbinder {
  private MyParkActivity target;

  /**
   * The confirm button, kept here only so unbind can detach its click listener.
   */
  private View view2131297142;

  @UiThread
  public MyParkActivity_ViewBinding(MyParkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyParkActivity_ViewBinding(final MyParkActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each lookup throws if its id is missing from the layout, so the layout must keep all four
    // ids for binding to succeed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et = null;
    target.tvOk = null;
    target.recyclerView = null;

    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
