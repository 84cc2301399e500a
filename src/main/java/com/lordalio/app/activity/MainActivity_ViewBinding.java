/*
 * Connects MainActivity's view fields to views in the window by id, and routes clicks on nine
 * views to its onViewClicked method. The constructor fills the fields and stores each clicked view
 * in a private field, so that unbind can later strip its listener. unbind clears the activity's
 * fields and those listeners and can run only once. Lookups fail fast when a view is missing or of
 * the wrong type.
 */
package com.lordalio.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * Views given a click listener, kept only so that unbind can remove it.
   */
  private View view2131296692;

  private View view2131296713;

  private View view2131296702;

  private View view2131296703;

  private View view2131297175;

  private View view2131297176;

  private View view2131297174;

  private View view2131297173;

  private View view2131296579;

  /**
   * Searches from the decor view, so it must be built after setContentView; any view in the
   * window's hierarchy can be found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the matching field, remembered for
    // unbind, then given a listener.
    View view;
    // Throws when no view has this id or when the view is not of the given class, naming the field
    // in the message.
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_homepage_fragment, "field 'llHomepageFragment' and method 'onViewClicked'");
    target.llHomepageFragment = Utils.castView(view, R.id.ll_homepage_fragment, "field 'llHomepageFragment'", LinearLayout.class);
    view2131296692 = view;
    // After one click, DebouncingOnClickListener ignores further clicks on this or any other such
    // listener until the main thread runs the re-enable step it posts, so a rapid double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All tab and menu views share this one handler, which tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_park_fragment, "field 'llParkFragment' and method 'onViewClicked'");
    target.llParkFragment = Utils.castView(view, R.id.ll_park_fragment, "field 'llParkFragment'", LinearLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_fragment, "field 'llMessageFragment' and method 'onViewClicked'");
    target.llMessageFragment = Utils.castView(view, R.id.ll_message_fragment, "field 'llMessageFragment'", LinearLayout.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fragment, "field 'llMineFragment' and method 'onViewClicked'");
    target.llMineFragment = Utils.castView(view, R.id.ll_mine_fragment, "field 'llMineFragment'", LinearLayout.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are only assigned to fields.
    target.llTablayout = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'llTablayout'", LinearLayout.class);
    target.ivHomepage = Utils.findRequiredViewAsType(source, R.id.iv_homepage, "field 'ivHomepage'", ImageView.class);
    target.tvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    target.ivPark = Utils.findRequiredViewAsType(source, R.id.iv_park, "field 'ivPark'", ImageView.class);
    // tvPark is taken from id rb_park; whatever view carries that id must be a TextView or a
    // subclass.
    target.tvPark = Utils.findRequiredViewAsType(source, R.id.rb_park, "field 'tvPark'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    // Typed as ViewGroup because MainActivity walks its children for the menu animations.
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", ViewGroup.class);
    target.ivCenterSelected = Utils.findRequiredViewAsType(source, R.id.iv_center_selected, "field 'ivCenterSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_findcarport, "field 'tvPopFindcarport' and method 'onViewClicked'");
    target.tvPopFindcarport = Utils.castView(view, R.id.tv_pop_findcarport, "field 'tvPopFindcarport'", TextView.class);
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_income, "field 'tvPopIncome' and method 'onViewClicked'");
    target.tvPopIncome = Utils.castView(view, R.id.tv_pop_income, "field 'tvPopIncome'", TextView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_balance, "field 'tvPopBalance' and method 'onViewClicked'");
    target.tvPopBalance = Utils.castView(view, R.id.tv_pop_balance, "field 'tvPopBalance'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_activitycenter, "field 'tvPopActivitycenter' and method 'onViewClicked'");
    target.tvPopActivitycenter = Utils.castView(view, R.id.tv_pop_activitycenter, "field 'tvPopActivitycenter'", TextView.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_center gets a click listener but no field, so MainActivity reacts to it only through
    // onViewClicked; the anchor for the animations is the separate iv_center_selected view.
    view = Utils.findRequiredView(source, R.id.iv_center, "method 'onViewClicked'");
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call clears target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.vpViewpager = null;
    target.llHomepageFragment = null;
    target.llParkFragment = null;
    target.llMessageFragment = null;
    target.llMineFragment = null;
    target.llTablayout = null;
    target.ivHomepage = null;
    target.tvHomepage = null;
    target.ivPark = null;
    target.tvPark = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.ivMine = null;
    target.tvMine = null;
    target.menuLayout = null;
    target.ivCenterSelected = null;
    target.tvPopFindcarport = null;
    target.tvPopIncome = null;
    target.tvPopBalance = null;
    target.tvPopActivitycenter = null;

    // Removing each listener drops the view's path back to the activity through the listener,
    // which captured target.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
