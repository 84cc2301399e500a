/*
 * Connects AccountSafeActivity's annotated fields to real views found under a root view, and
 * forwards clicks on the four rows to onViewClicked. The clickable row views are also kept in this
 * object's own fields so that unbind can detach their listeners later. A required id that is
 * missing, or a view of the wrong type, makes the lookup throw an error that names the field.
 * Construction must happen after the activity's content view is set, and unbind may run only once.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View view2131296883;
  private View view2131296881;
  private View view2131296855;
  private View view2131296863;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The window's decor view is used as the root, so the whole window hierarchy is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    // The target is kept so unbind can clear its fields and detect a second unbind.
    this.target = target;

    View view;
    // The title is only looked up and cast; it gets no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tochangepwd, "field 'rlTochangepwd' and method 'onViewClicked'");
    target.rlTochangepwd = Utils.castView(view, R.id.rl_tochangepwd, "field 'rlTochangepwd'", RelativeLayout.class);
    // The same view is remembered here so unbind can remove the listener even after the activity
    // field has been nulled.
    view2131296883 = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setpaypwd, "field 'rlSetpaypwd' and method 'onViewClicked'");
    target.rlSetpaypwd = Utils.castView(view, R.id.rl_setpaypwd, "field 'rlSetpaypwd'", RelativeLayout.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changepaypwd, "field 'rlChangepaypwd' and method 'onViewClicked'");
    target.rlChangepaypwd = Utils.castView(view, R.id.rl_changepaypwd, "field 'rlChangepaypwd'", RelativeLayout.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_findpaypwd, "field 'rlFindpaypwd' and method 'onViewClicked'");
    target.rlFindpaypwd = Utils.castView(view, R.id.rl_findpaypwd, "field 'rlFindpaypwd'", RelativeLayout.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTochangepwd = null;
    target.rlSetpaypwd = null;
    target.rlChangepaypwd = null;
    target.rlFindpaypwd = null;

    // Clearing listeners drops the anonymous listeners, each of which captures the activity as
    // target.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
  }
}
