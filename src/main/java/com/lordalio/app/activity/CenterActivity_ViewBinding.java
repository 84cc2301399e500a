/*
 * Connects CenterActivity's five view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.lordalio.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;

public class CenterActivity_ViewBinding implements Unbinder {
  private CenterActivity target;

  public CenterActivity_ViewBinding(CenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterActivity_ViewBinding(CenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field text goes into that error; tvErrorContent is bound to the tv_codecontent
    // id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.rvActivitiescayclerview = Utils.findRequiredViewAsType(source, R.id.rv_activitiescayclerview, "field 'rvActivitiescayclerview'", LRecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.epEmptypage = Utils.findRequiredViewAsType(source, R.id.ep_emptypage, "field 'epEmptypage'", RelativeLayout.class);
    target.tvErrorContent = Utils.findRequiredViewAsType(source, R.id.tv_codecontent, "field 'tvErrorContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvActivitiescayclerview = null;
    target.srRefresh = null;
    target.epEmptypage = null;
    target.tvErrorContent = null;
  }
}
