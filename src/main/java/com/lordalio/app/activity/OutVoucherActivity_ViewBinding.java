/*
 * Fills the OutVoucherActivity view fields from its view tree and attaches click listeners to the
 * back icon and the save-photo text that forward to onViewClicked. The two clickable views are
 * also kept in this object so unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class OutVoucherActivity_ViewBinding implements Unbinder {
  private OutVoucherActivity target;

  /**
   * Held so unbind can detach the back icon's listener after the activity field has been nulled.
   */
  private View ivBackView;

  private View tvSavephotoView;

  public OutVoucherActivity_ViewBinding(OutVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutVoucherActivity_ViewBinding(final OutVoucherActivity target, View source) {
    this.target = target;

    // One local is reused: each clickable view is found untyped, cast to its field type, and then
    // given its listener.
    View view;
    // The description string appears in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until an earlier one has been handled, so rapid
    // repeated taps are collapsed before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCarnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_savephoto, "field 'tvSavephoto' and method 'onViewClicked'");
    target.tvSavephoto = Utils.castView(view, R.id.tv_savephoto, "field 'tvSavephoto'", TextView.class);
    tvSavephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCarportplace = Utils.findRequiredViewAsType(source, R.id.tv_carportplace, "field 'tvCarportplace'", TextView.class);
    target.tvParkingfee = Utils.findRequiredViewAsType(source, R.id.tv_parkingfee, "field 'tvParkingfee'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
  }

  @Override
  public void unbind() {
    OutVoucherActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCarnumber = null;
    target.tvSavephoto = null;
    target.tvCarportplace = null;
    target.tvParkingfee = null;
    target.tvStarttime = null;
    target.tvEndtime = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSavephotoView.setOnClickListener(null);
    tvSavephotoView = null;
  }
}
