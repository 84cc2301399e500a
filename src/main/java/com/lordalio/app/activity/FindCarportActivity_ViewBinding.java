/*
 * Wires the views of FindCarportActivity's window into its fields and sends clicks on four of them
 * to its onclick method. The constructor looks up each view by id, checks its type and stores it.
 * The et_timeseek, btn_infoseek, iv_back and iv_map_carport_status views also get debounced click
 * listeners, and their views are kept in this class's fields. unbind must come after construction
 * and at most once: it clears the activity's fields and then detaches those listeners.
 */
package com.lordalio.app.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.PromptTitle;

public class FindCarportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind. A null value marks the bindings as already
   * released, which is why a second unbind call throws.
   */
  private FindCarportActivity target;

  /**
   * Held only so unbind can detach the click listeners from these four views after the activity's
   * fields are cleared.
   */
  private View etTimeseekView;
  private View btnInfoseekView;
  private View btnBackView;
  private View ivCarportStatusView;

  public FindCarportActivity_ViewBinding(FindCarportActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FindCarportActivity_ViewBinding(final FindCarportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent. A
    // layout without this view therefore fails at bind time, not later through a null field.
    view = Utils.findRequiredView(source, R.id.et_timeseek, "field 'etTimeseek' and method 'onclick'");
    target.etTimeseek = Utils.castView(view, R.id.et_timeseek, "field 'etTimeseek'", TextView.class);
    etTimeseekView = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view here forwards to the
    // same onclick, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.atvPlaceseek = Utils.findRequiredViewAsType(source, R.id.atv_placeseek, "field 'atvPlaceseek'", AutoCompleteTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_infoseek, "field 'btnInfoseek' and method 'onclick'");
    target.btnInfoseek = Utils.castView(view, R.id.btn_infoseek, "field 'btnInfoseek'", TextView.class);
    btnInfoseekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ptPrompt = Utils.findRequiredViewAsType(source, R.id.pt_prompt, "field 'ptPrompt'", PromptTitle.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    // The iv_back id is bound to the field btnBack and must be an ImageView in the layout, or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'btnBack' and method 'onclick'");
    target.btnBack = Utils.castView(view, R.id.iv_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapv_findcarportmap, "field 'mMapView'", MapView.class);
    target.inputLinear = Utils.findRequiredViewAsType(source, R.id.inputinfo, "field 'inputLinear'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.exp_list_view, "field 'expandableListView'", ExpandableListView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_carport_status, "field 'ivCarportStatus' and method 'onclick'");
    target.ivCarportStatus = Utils.castView(view, R.id.iv_map_carport_status, "field 'ivCarportStatus'", ImageView.class);
    ivCarportStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and then clears it before anything else. A repeated call then hits the
    // null check and throws instead of touching the fields twice.
    FindCarportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTimeseek = null;
    target.atvPlaceseek = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.llResult = null;
    target.btnInfoseek = null;
    target.ptPrompt = null;
    target.rlToolbar = null;
    target.btnBack = null;
    target.mMapView = null;
    target.inputLinear = null;
    target.expandableListView = null;
    target.cardView = null;
    target.ivCarportStatus = null;

    // The anonymous listeners capture the activity, so removing them lets it be released along
    // with the views.
    etTimeseekView.setOnClickListener(null);
    etTimeseekView = null;
    btnInfoseekView.setOnClickListener(null);
    btnInfoseekView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivCarportStatusView.setOnClickListener(null);
    ivCarportStatusView = null;
  }
}
