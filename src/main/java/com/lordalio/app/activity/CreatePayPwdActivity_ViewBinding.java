/*
 * Looks up the title, password field, check box and create button of CreatePayPwdActivity by id
 * and routes the button's clicks to onViewClicked. unbind clears those fields and the button's
 * listener, and throws if called a second time.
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

public class CreatePayPwdActivity_ViewBinding implements Unbinder {
  private CreatePayPwdActivity target;

  /**
   * Only the button is kept, since it is the one view with a listener to remove later.
   */
  private View btnCreatepsdView;

  public CreatePayPwdActivity_ViewBinding(CreatePayPwdActivity target) {
    // Binds against the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePayPwdActivity_ViewBinding(final CreatePayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.etWritepsd = Utils.findRequiredViewAsType(source, R.id.et_writepsd, "field 'etWritepsd'", EditText.class);
    target.cbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'cbDisplayPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_createpsd, "field 'btnCreatepsd' and method 'onViewClicked'");
    target.btnCreatepsd = Utils.castView(view, R.id.btn_createpsd, "field 'btnCreatepsd'", Button.class);
    btnCreatepsdView = view;
    // The debouncing listener lets a quick double tap on the button reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreatePayPwdActivity target = this.target;
    // Guards against unbinding twice, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etWritepsd = null;
    target.cbDisplayPassword = null;
    target.btnCreatepsd = null;

    btnCreatepsdView.setOnClickListener(null);
    btnCreatepsdView = null;
  }
}
