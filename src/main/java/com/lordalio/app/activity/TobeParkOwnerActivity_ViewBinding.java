/*
 * Connects TobeParkOwnerActivity's fields to the views of its layout and sends clicks on ten of
 * those views to the activity's single onViewClicked(View) method, which can tell them apart by
 * the clicked view. The constructor looks up each view by resource id and stores it on the
 * activity. For each clickable view it also keeps a second reference here, so that unbind can
 * later detach the listener. unbind undoes all of this: it clears every bound field on the
 * activity, removes each click listener and drops this object's own references.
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

public class TobeParkOwnerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set by the constructor and nulled by unbind, which treats null as
   * the marker that the binding was already cleared.
   */
  private TobeParkOwnerActivity target;

  /**
   * Each ...ClickView field holds the same view object as the matching activity field. It is kept
   * here so unbind can still remove the listener after the activity's field has been nulled.
   */
  private View needhelpClickView;

  private View locationplotClickView;

  private View locationpliesClickView;

  private View carportPhotoClickView;

  private View plotPhotoClickView;

  private View carportproveReceiptClickView;

  private View personalIdClickView;

  private View parkagreementClickView;

  private View submitdataClickView;

  private View qrcodeClickView;

  /**
   * Binds against the activity's window decor view, so the views can only be found once
   * setContentView has installed the layout; before that, the required-view lookups fail.
   */
  public TobeParkOwnerActivity_ViewBinding(TobeParkOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched. Each lookup is required: if an id is
   * absent or the view is not of the expected class, Utils throws, and the quoted field/method
   * text names the culprit in the error. Fields assigned before such a failure stay set.
   */
  public TobeParkOwnerActivity_ViewBinding(final TobeParkOwnerActivity target, View source) {
    this.target = target;

    View view;
    // Views without a listener are found and cast in one step. The clickable ones below first
    // fetch the untyped view, so the same object can be cast for the field, remembered for unbind
    // and given a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_needhelp, "field 'tvNeedhelp' and method 'onViewClicked'");
    target.tvNeedhelp = Utils.castView(view, R.id.tv_needhelp, "field 'tvNeedhelp'", TextView.class);
    needhelpClickView = view;
    // DebouncingOnClickListener suppresses a rapid repeated click before calling doClick. Every
    // listener here forwards the clicked view, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_locationplot, "field 'tvLocationpLot' and method 'onViewClicked'");
    target.tvLocationpLot = Utils.castView(view, R.id.tv_locationplot, "field 'tvLocationpLot'", TextView.class);
    locationplotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views are bound without a listener and take no clicks through this binding.
    target.llOthercommunity = Utils.findRequiredViewAsType(source, R.id.ll_othercommunity, "field 'llOthercommunity'", LinearLayout.class);
    target.etOthercommunityname = Utils.findRequiredViewAsType(source, R.id.et_othercommunityname, "field 'etOthercommunityname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_locationplies, "field 'etLocationplies' and method 'onViewClicked'");
    target.etLocationplies = Utils.castView(view, R.id.et_locationplies, "field 'etLocationplies'", TextView.class);
    locationpliesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The area, carport number and lock number views are only bound; no listener is attached to
    // them.
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etCarportnumber = Utils.findRequiredViewAsType(source, R.id.et_carportnumber, "field 'etCarportnumber'", EditText.class);
    target.tvLocknumber = Utils.findRequiredViewAsType(source, R.id.tv_locknumber, "field 'tvLocknumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_carportphoto, "field 'ivCarportphoto' and method 'onViewClicked'");
    target.ivCarportphoto = Utils.castView(view, R.id.iv_carportphoto, "field 'ivCarportphoto'", ImageView.class);
    carportPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plotphoto, "field 'ivPlotphoto' and method 'onViewClicked'");
    target.ivPlotphoto = Utils.castView(view, R.id.iv_plotphoto, "field 'ivPlotphoto'", ImageView.class);
    plotPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carportprove_receipt, "field 'ivCarportproveReceipt' and method 'onViewClicked'");
    target.ivCarportproveReceipt = Utils.castView(view, R.id.iv_carportprove_receipt, "field 'ivCarportproveReceipt'", ImageView.class);
    carportproveReceiptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_id, "field 'ivCarportPersonalId' and method 'onViewClicked'");
    target.ivCarportPersonalId = Utils.castView(view, R.id.iv_personal_id, "field 'ivCarportPersonalId'", ImageView.class);
    personalIdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parkagreement, "field 'tvParkagreement' and method 'onViewClicked'");
    target.tvParkagreement = Utils.castView(view, R.id.tv_parkagreement, "field 'tvParkagreement'", TextView.class);
    parkagreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submitdata, "field 'btnSubmitdata' and method 'onViewClicked'");
    target.btnSubmitdata = Utils.castView(view, R.id.btn_submitdata, "field 'btnSubmitdata'", Button.class);
    submitdataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    qrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the binding. A second call finds target already null and throws IllegalStateException.
   * target is copied to a local and the field is nulled first, so that guard trips even if a later
   * step here throws.
   */
  @Override
  public void unbind() {
    TobeParkOwnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all sixteen bound fields so the activity no longer holds references to its views.
    target.tvTitle = null;
    target.tvNeedhelp = null;
    target.tvLocationpLot = null;
    target.llOthercommunity = null;
    target.etOthercommunityname = null;
    target.etLocationplies = null;
    target.etArea = null;
    target.etCarportnumber = null;
    target.tvLocknumber = null;
    target.ivCarportphoto = null;
    target.ivPlotphoto = null;
    target.ivCarportproveReceipt = null;
    target.ivCarportPersonalId = null;
    target.tvParkagreement = null;
    target.btnSubmitdata = null;
    target.ivQrcode = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the screen no longer keeps it alive. The view reference itself is then
    // released.
    needhelpClickView.setOnClickListener(null);
    needhelpClickView = null;
    locationplotClickView.setOnClickListener(null);
    locationplotClickView = null;
    locationpliesClickView.setOnClickListener(null);
    locationpliesClickView = null;
    carportPhotoClickView.setOnClickListener(null);
    carportPhotoClickView = null;
    plotPhotoClickView.setOnClickListener(null);
    plotPhotoClickView = null;
    carportproveReceiptClickView.setOnClickListener(null);
    carportproveReceiptClickView = null;
    personalIdClickView.setOnClickListener(null);
    personalIdClickView = null;
    parkagreementClickView.setOnClickListener(null);
    parkagreementClickView = null;
    submitdataClickView.setOnClickListener(null);
    submitdataClickView = null;
    qrcodeClickView.setOnClickListener(null);
    qrcodeClickView = null;
  }
}
