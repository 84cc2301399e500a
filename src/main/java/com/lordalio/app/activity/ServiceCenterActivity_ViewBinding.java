/*
 * Binds the help-center screen: finds its views in a root view, stores four of them in activity
 * fields, and gives six controls listeners that all forward to onViewClicked. Each clickable view
 * is also kept in a field here so that unbind can detach its listener. unbind can run only once;
 * it nulls the activity's fields and removes every listener.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  /**
   * Six fields, one for each view that gets a listener, including the three guide entries that the
   * activity has no field for.
   */
  private View view2131296399;

  private View view2131296440;

  private View view2131296596;

  private View view2131297107;

  private View view2131297171;

  private View view2131297181;

  /**
   * Uses the decor view as the root, so it must run after setContentView.
   */
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every listener captures it; the activity stays reachable through those
   * listeners until unbind.
   */
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    // The field name iv_howtouse is used exactly as the activity declares it, and the view is
    // checked to be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_howtouse, "field 'iv_howtouse' and method 'onViewClicked'");
    target.iv_howtouse = Utils.castView(view, R.id.iv_howtouse, "field 'iv_howtouse'", ImageView.class);
    view2131296440 = view;
    // Debouncing drops a tap that arrives before the previous click has been handled, which keeps
    // a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_uselock, "field 'ivUselock' and method 'onViewClicked'");
    target.ivUselock = Utils.castView(view, R.id.iv_uselock, "field 'ivUselock'", ImageView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contact-service label is both stored and made clickable, so the activity can change its
    // text and still receive its taps.
    view = Utils.findRequiredView(source, R.id.tv_connectionservice, "field 'tvConnectionservice' and method 'onViewClicked'");
    target.tvConnectionservice = Utils.castView(view, R.id.tv_connectionservice, "field 'tvConnectionservice'", TextView.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The guide entries get listeners only; the activity sees them through the view id in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_to_be_car_owner, "method 'onViewClicked'");
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit, "method 'onViewClicked'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_be_carport_owner, "method 'onViewClicked'");
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected if the activity object outlives its layout.
    target.tvTitle = null;
    target.iv_howtouse = null;
    target.ivUselock = null;
    target.tvConnectionservice = null;

    // Removing each listener breaks the link from the view back to the captured activity.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
  }
}
