/*
 * Connects AccreditActivity's back icon field to its view and routes its clicks to onclick. The
 * bound view is held in a separate field so unbind can remove the listener, and unbind clears the
 * activity field and fails if called twice.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class AccreditActivity_ViewBinding implements Unbinder {
  private AccreditActivity target;

  private View view2131296562;

  public AccreditActivity_ViewBinding(AccreditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccreditActivity_ViewBinding(final AccreditActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast throw an error naming the field if iv_back is absent or not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296562 = view;
    // The debouncing listener drops a click that arrives while another debounced click is being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    // Removing the listener releases the anonymous listener that holds the activity.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
