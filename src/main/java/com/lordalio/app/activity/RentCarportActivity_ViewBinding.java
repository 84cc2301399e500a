/*
 * Connects RentCarportActivity's view fields to the views of its layout and sends clicks on four
 * of them to its onViewClicked. The constructor looks each view up by id and casts it to the
 * field's type; the clickable views get a debouncing listener and are also kept here so unbind can
 * detach them. unbind clears every field on the activity and every kept listener, and a second
 * call throws.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class RentCarportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private RentCarportActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these four views.
   */
  private View tvRenttimeView;
  private View tvCancelView;
  private View tvConfirmView;
  private View ivLockqrcodeView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set.
   */
  public RentCarportActivity_ViewBinding(RentCarportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentCarportActivity_ViewBinding(final RentCarportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has another type, so the layout must contain every id used here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.ivCarportphoto = Utils.findRequiredViewAsType(source, R.id.iv_carportphoto, "field 'ivCarportphoto'", ImageView.class);
    target.ivCarportphoto2 = Utils.findRequiredViewAsType(source, R.id.iv_carportphoto2, "field 'ivCarportphoto2'", ImageView.class);
    target.etEstatelocation = Utils.findRequiredViewAsType(source, R.id.et_estatelocation, "field 'etEstatelocation'", EditText.class);
    target.etDetaillocation = Utils.findRequiredViewAsType(source, R.id.et_detaillocation, "field 'etDetaillocation'", EditText.class);
    target.etPilenumber = Utils.findRequiredViewAsType(source, R.id.et_pilenumber, "field 'etPilenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_renttime, "field 'tvRenttime' and method 'onViewClicked'");
    target.tvRenttime = Utils.castView(view, R.id.tv_renttime, "field 'tvRenttime'", TextView.class);
    tvRenttimeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRentprice = Utils.findRequiredViewAsType(source, R.id.tv_rentprice, "field 'tvRentprice'", TextView.class);
    target.etCarportnumber = Utils.findRequiredViewAsType(source, R.id.et_carportnumber, "field 'etCarportnumber'", TextView.class);
    target.etLocknumber = Utils.findRequiredViewAsType(source, R.id.tv_locknumber, "field 'etLocknumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lockqrcode, "field 'ivLockqrcode' and method 'onViewClicked'");
    target.ivLockqrcode = Utils.castView(view, R.id.iv_lockqrcode, "field 'ivLockqrcode'", ImageView.class);
    ivLockqrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentCarportActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCarportphoto = null;
    target.ivCarportphoto2 = null;
    target.etEstatelocation = null;
    target.etDetaillocation = null;
    target.etPilenumber = null;
    target.tvRenttime = null;
    target.tvRentprice = null;
    target.etCarportnumber = null;
    target.etLocknumber = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.ivLockqrcode = null;

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
    tvRenttimeView.setOnClickListener(null);
    tvRenttimeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivLockqrcodeView.setOnClickListener(null);
    ivLockqrcodeView = null;
  }
}
