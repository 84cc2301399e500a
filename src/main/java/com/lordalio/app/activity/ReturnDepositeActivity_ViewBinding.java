/*
 * Finds the deposit screen's title label and TimerShaft in the root view, stores them in the
 * activity, and clears both fields on unbind. No click listeners are attached.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.TimerShaft;

public class ReturnDepositeActivity_ViewBinding implements Unbinder {
  private ReturnDepositeActivity target;

  public ReturnDepositeActivity_ViewBinding(ReturnDepositeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnDepositeActivity_ViewBinding(ReturnDepositeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.tsTimershaft = Utils.findRequiredViewAsType(source, R.id.ts_timershaft, "field 'tsTimershaft'", TimerShaft.class);
  }

  /**
   * Throws if called twice; after it runs, the activity's two view fields are null.
   */
  @Override
  public void unbind() {
    ReturnDepositeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tsTimershaft = null;
  }
}
