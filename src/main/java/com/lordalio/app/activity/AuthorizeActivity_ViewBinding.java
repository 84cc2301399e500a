/*
 * Assigns AuthorizeActivity's six view fields from its layout and sends clicks on the title-bar
 * action to onViewClicked. unbind clears the fields and that listener, and may be called only
 * once.
 */
package com.lordalio.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;
import com.lordalio.app.customwidgets.MyLRecyclerView;

public class AuthorizeActivity_ViewBinding implements Unbinder {
  private AuthorizeActivity target;

  /**
   * Keeps the one clickable view so unbind can detach its listener.
   */
  private View view2131297199;

  public AuthorizeActivity_ViewBinding(AuthorizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeActivity_ViewBinding(final AuthorizeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    // Required lookup, with a cast to TextView, for the view that is both a field and a click
    // source. A missing id throws.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining four views are bound without listeners, and the activity uses them to show the
    // list, its empty state and the swipe refresh.
    target.recyclerViewAuth = Utils.findRequiredViewAsType(source, R.id.recycler_view_auth, "field 'recyclerViewAuth'", MyLRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.list_emptypage, "field 'llEmpty'", LinearLayout.class);
    target.tvContentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContentEmpty'", TextView.class);
    target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srFresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AuthorizeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerViewAuth = null;
    target.llEmpty = null;
    target.tvContentEmpty = null;
    target.srFresh = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
  }
}
