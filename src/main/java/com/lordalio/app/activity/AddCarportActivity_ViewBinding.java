/*
 * Binds the views of an AddCarportActivity's layout to that activity's fields and sends clicks on
 * eight of them to its onViewClicked method. The constructor looks up each view by id under a root
 * view, assigns it to the matching target field and, for clickable views, also keeps the view in a
 * private field. unbind later clears every target field and detaches those listeners. Call unbind
 * at most once after construction, since a second call throws.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class AddCarportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private AddCarportActivity target;

  /**
   * Each of the eight view fields keeps a clickable view only so that unbind can remove its
   * listener. Views without listeners are not kept here.
   */
  private View view2131296578;

  private View view2131296575;

  private View view2131296577;

  private View view2131296467;

  private View view2131296466;

  private View view2131296628;

  private View view2131296367;

  private View view2131296996;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public AddCarportActivity_ViewBinding(AddCarportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source. The description string names
   * the field and method for that error.
   */
  public AddCarportActivity_ViewBinding(final AddCarportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    // Lookup and cast are separate steps because the same view is needed both as a typed field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.iv_carportphoto, "field 'ivCarportphoto' and method 'onViewClicked'");
    target.ivCarportphoto = Utils.castView(view, R.id.iv_carportphoto, "field 'ivCarportphoto'", ImageView.class);
    view2131296575 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carportplotphoto, "field 'ivCarportplotphoto' and method 'onViewClicked'");
    target.ivCarportplotphoto = Utils.castView(view, R.id.iv_carportplotphoto, "field 'ivCarportplotphoto'", ImageView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carportprove_receipt, "field 'ivCarportestateproveReceipt' and method 'onViewClicked'");
    target.ivCarportestateproveReceipt = Utils.castView(view, R.id.iv_carportprove_receipt, "field 'ivCarportestateproveReceipt'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both location views are cast to TextView and made clickable, unlike etCarportnumber and
    // etArea, which are bound as EditText without listeners.
    view = Utils.findRequiredView(source, R.id.et_locationplot, "field 'etLocationplot' and method 'onViewClicked'");
    target.etLocationplot = Utils.castView(view, R.id.et_locationplot, "field 'etLocationplot'", TextView.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_locationplies, "field 'etLocationplies' and method 'onViewClicked'");
    target.etLocationplies = Utils.castView(view, R.id.et_locationplies, "field 'etLocationplies'", TextView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These fields get no listener, so no view is kept for them.
    target.etCarportnumber = Utils.findRequiredViewAsType(source, R.id.et_carportnumber, "field 'etCarportnumber'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.tvLocknumber = Utils.findRequiredViewAsType(source, R.id.tv_locknumber, "field 'tvLocknumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreementtext, "field 'tvAgreementtext' and method 'onViewClicked'");
    target.tvAgreementtext = Utils.castView(view, R.id.tv_agreementtext, "field 'tvAgreementtext'", TextView.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submitdata, "field 'btnSubmitdata' and method 'onViewClicked'");
    target.btnSubmitdata = Utils.castView(view, R.id.btn_submitdata, "field 'btnSubmitdata'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last two bindings also have no listeners.
    target.etOthercommunityname = Utils.findRequiredViewAsType(source, R.id.et_othercommunityname, "field 'etOthercommunityname'", EditText.class);
    target.llOthercommunity = Utils.findRequiredViewAsType(source, R.id.ll_othercommunity, "field 'llOthercommunity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any other work, so a second call fails at the null
    // check instead of nulling fields again.
    AddCarportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // reachable.
    target.tvTitle = null;
    target.ivCarportphoto = null;
    target.ivCarportplotphoto = null;
    target.ivCarportestateproveReceipt = null;
    target.etLocationplot = null;
    target.etLocationplies = null;
    target.etCarportnumber = null;
    target.etArea = null;
    target.tvLocknumber = null;
    target.tvAgreementtext = null;
    target.btnSubmitdata = null;
    target.ivQrcode = null;
    target.etOthercommunityname = null;
    target.llOthercommunity = null;

    // Clearing each listener removes the views' references to the anonymous listeners, which hold
    // the target activity.
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
