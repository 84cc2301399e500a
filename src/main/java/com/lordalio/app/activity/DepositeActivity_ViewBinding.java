/*
 * Attaches DepositeActivity's background image, pay view and back view by id, forwards clicks on
 * the last two to onViewClicked, and undoes all of it in unbind. The constructor taking only the
 * activity binds against its decor view, so the layout must be set first.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class DepositeActivity_ViewBinding implements Unbinder {
  private DepositeActivity target;

  /**
   * tvPaydepositeView and ivBackView keep the listened views so unbind can detach them after the
   * activity fields are nulled.
   */
  private View tvPaydepositeView;

  private View ivBackView;

  public DepositeActivity_ViewBinding(DepositeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepositeActivity_ViewBinding(final DepositeActivity target, View source) {
    this.target = target;

    View view;
    // The background has no listener, so only its field is set.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_paydeposite, "field 'tvPaydeposite' and method 'onViewClicked'");
    target.tvPaydeposite = Utils.castView(view, R.id.tv_paydeposite, "field 'tvPaydeposite'", TextView.class);
    tvPaydepositeView = view;
    // Each tap on the pay view opens a new dialog; debouncing filters a quick second tap so it
    // does not stack a second one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DepositeActivity target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvPaydeposite = null;
    target.ivBack = null;

    // Removing the listeners drops their reference to the activity.
    tvPaydepositeView.setOnClickListener(null);
    tvPaydepositeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
