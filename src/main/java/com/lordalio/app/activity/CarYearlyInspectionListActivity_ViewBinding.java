/*
 * Binds the submission-record list activity's title, list, empty-state layout, empty-text view and
 * swipe layout to its fields. No click listeners are attached. unbind nulls every field and may
 * run only once.
 */
package com.lordalio.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.MyLRecyclerView;

public class CarYearlyInspectionListActivity_ViewBinding implements Unbinder {
  private CarYearlyInspectionListActivity target;

  /**
   * Searches the activity's whole window, so it only works after the content view has been set.
   */
  public CarYearlyInspectionListActivity_ViewBinding(CarYearlyInspectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarYearlyInspectionListActivity_ViewBinding(CarYearlyInspectionListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view type does not
    // match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.recyclerViewInspection = Utils.findRequiredViewAsType(source, R.id.recycler_view_inspection, "field 'recyclerViewInspection'", MyLRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.list_emptypage, "field 'llEmpty'", LinearLayout.class);
    target.tvContentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContentEmpty'", TextView.class);
    target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srFresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarYearlyInspectionListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerViewInspection = null;
    target.llEmpty = null;
    target.tvContentEmpty = null;
    target.srFresh = null;
  }
}
