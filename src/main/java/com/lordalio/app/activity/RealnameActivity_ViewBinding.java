/*
 * Binds RealnameActivity's eight view fields from a root view and routes taps on five of them to
 * the activity's onViewClicked through debounced listeners. Those five views are also kept here so
 * unbind can detach their listeners after nulling the activity's fields.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.fujica.car_location.widget.CarNoView;

import com.lordalio.app.R;

public class RealnameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which throws if called again once this is null.
   */
  private RealnameActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; each view field below serves the
   * same purpose for another clickable view.
   */
  private View view2131296829;

  private View view2131296592;

  private View view2131296648;

  private View view2131297189;

  private View view2131296367;

  public RealnameActivity_ViewBinding(RealnameActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public RealnameActivity_ViewBinding(final RealnameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    // Fetched once as a plain View and then cast, so one lookup serves both the field and the
    // click listener. A missing id or a wrong type fails here, with the field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.realname_btn_needhelp, "field 'realnameBtnNeedhelp' and method 'onViewClicked'");
    target.realnameBtnNeedhelp = Utils.castView(view, R.id.realname_btn_needhelp, "field 'realnameBtnNeedhelp'", TextView.class);
    view2131296829 = view;
    // The listener hands over the tapped view, and onViewClicked switches on its id to choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIdentitynumber = Utils.findRequiredViewAsType(source, R.id.et_identitynumber, "field 'etIdentitynumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_drivelicense, "field 'ivDrivelicense' and method 'onViewClicked'");
    target.ivDrivelicense = Utils.castView(view, R.id.iv_drivelicense, "field 'ivDrivelicense'", ImageView.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_travellicense, "field 'ivTravellicense' and method 'onViewClicked'");
    target.ivTravellicense = Utils.castView(view, R.id.iv_travellicense, "field 'ivTravellicense'", ImageView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_realneame_agreement, "field 'tvRealneameAgreement' and method 'onViewClicked'");
    target.tvRealneameAgreement = Utils.castView(view, R.id.tv_realneame_agreement, "field 'tvRealneameAgreement'", TextView.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submitdata, "field 'btnSubmitdata' and method 'onViewClicked'");
    target.btnSubmitdata = Utils.castView(view, R.id.btn_submitdata, "field 'btnSubmitdata'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // carNoView gets a field but no listener; the activity reads its text when validating and
    // submitting.
    target.carNoView = Utils.findRequiredViewAsType(source, R.id.car_no_view, "field 'carNoView'", CarNoView.class);
  }

  @Override
  public void unbind() {
    RealnameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.realnameBtnNeedhelp = null;
    target.etIdentitynumber = null;
    target.ivDrivelicense = null;
    target.ivTravellicense = null;
    target.tvRealneameAgreement = null;
    target.btnSubmitdata = null;
    target.carNoView = null;

    // Detaching each listener removes its captured reference to the target activity, so the views
    // no longer keep the activity reachable.
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
