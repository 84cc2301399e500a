/*
 * Binds RealnameCompleteActivity's view fields to views under a root and wires the resubmit button
 * to its onViewClicked; unbind reverses this. The one-argument constructor searches the window's
 * decor view, so setContentView must already have run. Each lookup throws if its id is missing or
 * the view has another type, and the error message names the quoted field.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class RealnameCompleteActivity_ViewBinding implements Unbinder {
  private RealnameCompleteActivity target;

  /**
   * Kept apart from the target field so unbind can still detach the click listener after it has
   * nulled the field.
   */
  private View btnResubmitrealnameinfoView;

  public RealnameCompleteActivity_ViewBinding(RealnameCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealnameCompleteActivity_ViewBinding(final RealnameCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info_1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info_2, "field 'tvInfo2'", TextView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_resubmitrealnameinfo, "field 'btnResubmitrealnameinfo' and method 'onViewClicked'");
    target.btnResubmitrealnameinfo = Utils.castView(view, R.id.btn_resubmitrealnameinfo, "field 'btnResubmitrealnameinfo'", Button.class);
    btnResubmitrealnameinfoView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap starts RealnameActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealnameCompleteActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.rlBackground = null;
    target.btnResubmitrealnameinfo = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable.
    btnResubmitrealnameinfoView.setOnClickListener(null);
    btnResubmitrealnameinfoView = null;
  }
}
