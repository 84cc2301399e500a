/*
 * Looks up the rent-time screen's views in a root view, stores them in the activity's fields and
 * wires click handling, then undoes all of it on unbind. The constructor takes the activity and
 * the root view to search. Each clickable view gets its own listener, and every listener forwards
 * to the activity's single onViewClicked(View), which must tell the taps apart by view id. The
 * clickable views are also kept in this object's own fields so that unbind can remove their
 * listeners. unbind may run only once, and the activity's bound fields are null after it.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lordalio.app.R;

public class RentCarportTimeActivity_ViewBinding implements Unbinder {
  private RentCarportTimeActivity target;

  /**
   * The nine View fields hold every view given a click listener, including those the activity has
   * no field for, so unbind can still detach them.
   */
  private View view2131296585;

  private View view2131296526;

  private View view2131297313;

  private View view2131296297;

  private View view2131296390;

  private View view2131296389;

  private View view2131296387;

  private View view2131296386;

  private View view2131296385;

  /**
   * Uses the window's decor view as the search root, so it may only run after the activity has set
   * its content view; otherwise the required lookups below fail.
   */
  public RentCarportTimeActivity_ViewBinding(RentCarportTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it; the listeners therefore keep the
   * activity reachable until unbind clears them.
   */
  public RentCarportTimeActivity_ViewBinding(final RentCarportTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error. castView then checks the found view's type against TextView.
    view = Utils.findRequiredView(source, R.id.tv_carport_name, "field 'tvCarportName' and method 'onViewClicked'");
    target.tvCarportName = Utils.castView(view, R.id.tv_carport_name, "field 'tvCarportName'", TextView.class);
    view2131296585 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous click has finished
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field and no click handling are found and type-checked in one call.
    target.ivCarportNameSelect = Utils.findRequiredViewAsType(source, R.id.iv_carport_name_select, "field 'ivCarportNameSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mouth, "field 'tvMouth' and method 'onViewClicked'");
    target.tvMouth = Utils.castView(view, R.id.tv_mouth, "field 'tvMouth'", TextView.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMouthSelect = Utils.findRequiredViewAsType(source, R.id.iv_mouth_select, "field 'ivMouthSelect'", ImageView.class);
    target.tvEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_effect_time, "field 'tvEffectTime'", TextView.class);
    target.tvEffectTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_effect_time_des, "field 'tvEffectTimeDes'", TextView.class);
    target.tvRentTimeRatio1 = Utils.findRequiredViewAsType(source, R.id.tv_rent_time_ratio1, "field 'tvRentTimeRatio1'", TextView.class);
    target.tvRentTimeRatio2 = Utils.findRequiredViewAsType(source, R.id.tv_rent_time_ratio2, "field 'tvRentTimeRatio2'", TextView.class);
    target.tvRentTimeRatio3 = Utils.findRequiredViewAsType(source, R.id.tv_rent_time_ratio3, "field 'tvRentTimeRatio3'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.fl_activity_detail, "field 'flActivityDetail' and method 'onViewClicked'");
    target.flActivityDetail = Utils.castView(view, R.id.fl_activity_detail, "field 'flActivityDetail'", FrameLayout.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, income, share, detail-toggle and rent controls get listeners but no activity
    // field, so the activity can react to them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_income, "method 'onViewClicked'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_detail, "method 'onViewClicked'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_detail_less, "method 'onViewClicked'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent, "method 'onViewClicked'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentCarportTimeActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // layout.
    target.tvCarportName = null;
    target.ivCarportNameSelect = null;
    target.tvMouth = null;
    target.ivMouthSelect = null;
    target.tvEffectTime = null;
    target.tvEffectTimeDes = null;
    target.tvRentTimeRatio1 = null;
    target.tvRentTimeRatio2 = null;
    target.tvRentTimeRatio3 = null;
    target.lineChart = null;
    target.flActivityDetail = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // captured target created.
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
