/*
 * Wires ChangePayPwdActivity's title, two password fields, two checkboxes and create button to
 * views found by id. It also attaches a debounced click listener to the button that forwards to
 * onViewClicked. unbind nulls every field and detaches that listener.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class ChangePayPwdActivity_ViewBinding implements Unbinder {
  private ChangePayPwdActivity target;

  /**
   * Keeps its own reference to the button so unbind can remove the listener after the activity's
   * field has been nulled.
   */
  private View createPsdView;

  public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePayPwdActivity_ViewBinding(final ChangePayPwdActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.etWritepsd = Utils.findRequiredViewAsType(source, R.id.et_writepsd, "field 'etWritepsd'", EditText.class);
    target.cbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'cbDisplayPassword'", CheckBox.class);
    target.etNewpsd = Utils.findRequiredViewAsType(source, R.id.et_newpsd, "field 'etNewpsd'", EditText.class);
    target.cbDisplaynewPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplaynewPassword, "field 'cbDisplaynewPassword'", CheckBox.class);
    View view;
    // One lookup serves both the button field and the click listener, so they refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.btn_createpsd, "field 'btnCreatepsd' and method 'onViewClicked'");
    target.btnCreatepsd = Utils.castView(view, R.id.btn_createpsd, "field 'btnCreatepsd'", Button.class);
    createPsdView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not send two
    // change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePayPwdActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etWritepsd = null;
    target.cbDisplayPassword = null;
    target.etNewpsd = null;
    target.cbDisplaynewPassword = null;
    target.btnCreatepsd = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    createPsdView.setOnClickListener(null);
    createPsdView = null;
  }
}
