/*
 * Connects SettingActivity's layout to its fields and click handler. The constructor finds each
 * view by id under a root view, stores it into the activity's field, and gives the six clickable
 * views a DebouncingOnClickListener that forwards to onViewClicked. Those six views are also kept
 * here so unbind can detach their listeners later. unbind undoes everything once: it clears the
 * activity's fields, removes the listeners and drops its own references; a second call throws.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses null to detect a repeated unbind.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listener from each clickable view.
   */
  private View btnClickView;
  private View tvVersionClickView;
  private View rlAccountsafeClickView;
  private View rlUserguideClickView;
  private View rlLawClickView;
  private View rlAboutClickView;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole window and the
   * content view must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused as the scratch holder for each lookup so the found view can be cast, stored and given
    // a listener.
    View view;
    // findRequiredView throws when the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClickView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not run
    // onViewClicked twice (e.g. starting two activities).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is found by tv_page_title and gets no listener, so it has no matching ClickView
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accountsafe, "field 'rlAccountsafe' and method 'onViewClicked'");
    target.rlAccountsafe = Utils.castView(view, R.id.rl_accountsafe, "field 'rlAccountsafe'", RelativeLayout.class);
    rlAccountsafeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userguide, "field 'rlUserguide' and method 'onViewClicked'");
    target.rlUserguide = Utils.castView(view, R.id.rl_userguide, "field 'rlUserguide'", RelativeLayout.class);
    rlUserguideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_law, "field 'rlLaw' and method 'onViewClicked'");
    target.rlLaw = Utils.castView(view, R.id.rl_law, "field 'rlLaw'", RelativeLayout.class);
    rlLawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field; a null target means bindings were already
    // cleared, and the exception is thrown.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.btn = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.rlAccountsafe = null;
    target.rlUserguide = null;
    target.rlLaw = null;
    target.rlAbout = null;

    // Removing each listener breaks the link from the view to the listener, which holds the
    // activity; the view field is then nulled.
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    tvVersionClickView.setOnClickListener(null);
    tvVersionClickView = null;
    rlAccountsafeClickView.setOnClickListener(null);
    rlAccountsafeClickView = null;
    rlUserguideClickView.setOnClickListener(null);
    rlUserguideClickView = null;
    rlLawClickView.setOnClickListener(null);
    rlLawClickView = null;
    rlAboutClickView.setOnClickListener(null);
    rlAboutClickView = null;
  }
}
