/*
 * Butter Knife binding for CarportOpenDialog. The constructor looks up six view fields by id in
 * source and routes clicks on tv_cancel, tv_ok and tv_try to the one onViewClicked method; unbind
 * undoes both. The three click views are kept only so that unbind can detach their listeners.
 * unbind may run once, after the constructor.
 */
package com.lordalio.app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class CarportOpenDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what marks the binding as cleared.
   */
  private CarportOpenDialog target;

  private View tvCancelView;
  private View tvOkView;
  private View tvTryView;

  public CarportOpenDialog_ViewBinding(final CarportOpenDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another class, so a layout mismatch
    // fails here at bind time rather than at first use.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutTryTwo = Utils.findRequiredViewAsType(source, R.id.layout_try_two, "field 'layoutTryTwo'", LinearLayout.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.layoutTryOne = Utils.findRequiredViewAsType(source, R.id.layout_try_one, "field 'layoutTryOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // finished the first. The shared handler must tell the three views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try, "method 'onViewClicked'");
    tvTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarportOpenDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields drops its references to the view hierarchy, even if the dialog
    // object itself lives on.
    target.tvInfo = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.layoutTryTwo = null;
    target.layoutProgress = null;
    target.layoutTryOne = null;

    // The listener must be removed before the field is nulled, because the listener holds the
    // target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvTryView.setOnClickListener(null);
    tvTryView = null;
  }
}
