/*
 * Binds the yearly-inspection activity's views and click handlers to its fields. The binding finds
 * each view under a root view and stores it on the activity. It attaches nine debounced click
 * listeners, and all of them forward to the activity's single onViewClicked method. It also keeps
 * its own reference to every clicked view, so that unbind can detach those listeners later. unbind
 * must run at most once: it nulls the activity's view fields, removes every listener and drops the
 * activity reference.
 */
package com.lordalio.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class CarYearlyInspectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and a null value is
   * how unbind detects that it has already run.
   */
  private CarYearlyInspectionActivity target;

  /**
   * This field and the eight like it hold the views that received click listeners. unbind uses
   * them to remove those listeners, because the activity itself stores only tv_right among them.
   */
  private View view7f090477;

  private View view7f090475;

  private View view7f090534;

  private View view7f090536;

  private View view7f090538;

  private View view7f09053a;

  private View view7f09053c;

  private View view7f09046b;

  private View view7f09047c;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. It only
   * works after the content view has been set; otherwise the required lookups below fail.
   */
  public CarYearlyInspectionActivity_ViewBinding(CarYearlyInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarYearlyInspectionActivity_ViewBinding(CarYearlyInspectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the given description, when the id is absent from the
    // layout or the view has an incompatible type. The layout and the field types must therefore
    // agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    // tv_right is both stored on the activity and made clickable, so it is found once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f090477 = view;
    // The debouncing listener filters rapid repeated taps before doClick runs. Every listener here
    // calls the same onViewClicked, so that method must tell sources apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_price_4 = Utils.findRequiredViewAsType(source, R.id.tv_price_4, "field 'tv_price_4'", TextView.class);
    target.ll_other_type = Utils.findRequiredViewAsType(source, R.id.ll_other_type, "field 'll_other_type'", LinearLayout.class);
    target.tv_inspection_type = Utils.findRequiredViewAsType(source, R.id.tv_inspection_type, "field 'tv_inspection_type'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The rl_check rows are not stored on the activity. Only the private field here keeps a
    // reference, so that their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.rl_check_1, "method 'onViewClicked'");
    view7f090534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_2, "method 'onViewClicked'");
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_3, "method 'onViewClicked'");
    view7f090538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_4, "method 'onViewClicked'");
    view7f09053a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_5, "method 'onViewClicked'");
    view7f09053c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_6, "method 'onViewClicked'");
    view7f090475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspection, "method 'onViewClicked'");
    view7f09047c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarYearlyInspectionActivity target = this.target;
    // A second call throws because target was already nulled. The local copy lets the fields be
    // cleared after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so activity code that runs later must not
    // dereference them.
    target.tvTitle = null;
    target.tv_right = null;
    target.tv_price_4 = null;
    target.ll_other_type = null;
    target.tv_inspection_type = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each listener captures the activity through target. Removing the listener and dropping the
    // view reference stops the views from keeping the activity reachable. Every view field
    // assigned in the constructor needs a matching pair of lines here.
    view7f090477.setOnClickListener(null);
    view7f090477 = null;
    view7f090534.setOnClickListener(null);
    view7f090534 = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090538.setOnClickListener(null);
    view7f090538 = null;
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;
    view7f09053c.setOnClickListener(null);
    view7f09053c = null;
    view7f090475.setOnClickListener(null);
    view7f090475 = null;
    view7f09047c.setOnClickListener(null);
    view7f09047c = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
  }
}
