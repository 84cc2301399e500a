/*
 * Generated ButterKnife binder for WithDrawActivity. Its constructor looks up each view by id
 * inside the source view, casts it to the field's type and stores it on the activity. The back
 * arrow, the confirm button and the withdrawal-record link also get DebouncingOnClickListener
 * instances that forward to target.onViewClicked. unbind reverses this by nulling the activity
 * fields and detaching the three listeners, and it may run only once.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private WithDrawActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these three views.
   */
  private View ivBackView;
  private View btnEnterwithdrawView;
  private View tvWithdrawrecordView;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Without an explicit source view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // processed on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.etWithdrawcardnumber = Utils.findRequiredViewAsType(source, R.id.et_withdrawcardnumber, "field 'etWithdrawcardnumber'", EditText.class);
    target.spWithdrawbank = Utils.findRequiredViewAsType(source, R.id.sp_withdrawbank, "field 'spWithdrawbank'", Spinner.class);
    target.etWithdrawotherbank = Utils.findRequiredViewAsType(source, R.id.et_withdrawotherbank, "field 'etWithdrawotherbank'", EditText.class);
    target.etWithdrawname = Utils.findRequiredViewAsType(source, R.id.et_withdrawname, "field 'etWithdrawname'", EditText.class);
    target.tvTixianjine = Utils.findRequiredViewAsType(source, R.id.tv_tixianjine, "field 'tvTixianjine'", TextView.class);
    target.etWithdrawnumber = Utils.findRequiredViewAsType(source, R.id.et_withdrawnumber, "field 'etWithdrawnumber'", EditText.class);
    target.tvAvailablebalance = Utils.findRequiredViewAsType(source, R.id.tv_availablebalance, "field 'tvAvailablebalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enterwithdraw, "field 'btnEnterwithdraw' and method 'onViewClicked'");
    target.btnEnterwithdraw = Utils.castView(view, R.id.btn_enterwithdraw, "field 'btnEnterwithdraw'", Button.class);
    btnEnterwithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawrecord, "field 'tvWithdrawrecord' and method 'onViewClicked'");
    target.tvWithdrawrecord = Utils.castView(view, R.id.tv_withdrawrecord, "field 'tvWithdrawrecord'", TextView.class);
    tvWithdrawrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlInputotherbank = Utils.findRequiredViewAsType(source, R.id.rl_inputotherbank, "field 'rlInputotherbank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlToolbar = null;
    target.etWithdrawcardnumber = null;
    target.spWithdrawbank = null;
    target.etWithdrawotherbank = null;
    target.etWithdrawname = null;
    target.tvTixianjine = null;
    target.etWithdrawnumber = null;
    target.tvAvailablebalance = null;
    target.btnEnterwithdraw = null;
    target.tvWithdrawrecord = null;
    target.rlInputotherbank = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnEnterwithdrawView.setOnClickListener(null);
    btnEnterwithdrawView = null;
    tvWithdrawrecordView.setOnClickListener(null);
    tvWithdrawrecordView = null;
  }
}
