/*
 * Binds the title, list and empty-page views of WithDrawRecordersActivity by id into its fields
 * and sets those fields back to null on unbind.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;

public class WithDrawRecordersActivity_ViewBinding implements Unbinder {
  private WithDrawRecordersActivity target;

  public WithDrawRecordersActivity_ViewBinding(WithDrawRecordersActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawRecordersActivity_ViewBinding(WithDrawRecordersActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.rvCordrecycler = Utils.findRequiredViewAsType(source, R.id.rv_cordrecycler, "field 'rvCordrecycler'", LRecyclerView.class);
    target.epEmptypage = Utils.findRequiredViewAsType(source, R.id.ep_emptypage, "field 'epEmptypage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawRecordersActivity target = this.target;
    // Unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvCordrecycler = null;
    target.epEmptypage = null;
  }
}
