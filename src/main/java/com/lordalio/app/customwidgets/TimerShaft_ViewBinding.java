/*
 * Binds TimerShaft's view fields to the children of a source view by id, and clears them again on
 * unbind. Each lookup uses ButterKnife's required-view helpers, which throw if an id is absent
 * from the layout or the view has the wrong type, so the layout must keep every id named here.
 * unbind may be called at most once per binding.
 */
package com.lordalio.app.customwidgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class TimerShaft_ViewBinding implements Unbinder {
  private TimerShaft target;

  @UiThread
  public TimerShaft_ViewBinding(TimerShaft target) {
    // Uses the TimerShaft itself as the source, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public TimerShaft_ViewBinding(TimerShaft target, View source) {
    this.target = target;

    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    // vLine2 and vLine1 are plain Views, so they use the untyped lookup.
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    target.ivDeal = Utils.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", ImageView.class);
    target.tvDealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tvDealtime'", TextView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvSubmittime = Utils.findRequiredViewAsType(source, R.id.tv_submittime, "field 'tvSubmittime'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerShaft target = this.target;
    // Target is nulled before the fields, so a second call throws here rather than silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccess = null;
    target.ivSuccess = null;
    target.vLine2 = null;
    target.tvDeal = null;
    target.ivDeal = null;
    target.tvDealtime = null;
    target.vLine1 = null;
    target.ivSubmit = null;
    target.tvSubmit = null;
    target.tvSubmittime = null;
    target.tvDeadline = null;
  }
}
