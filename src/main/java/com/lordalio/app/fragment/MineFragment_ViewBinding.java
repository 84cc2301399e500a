/*
 * Binds a MineFragment's view fields to views found under a root view, and routes clicks on eleven
 * of those views to the fragment's onViewClicked handlers. The constructor looks up each view by
 * id, casts it to the field's type and stores it in the target. It also keeps every clickable view
 * in a number-named field so that unbind can later detach its listener. unbind clears all target
 * fields and listeners, and it may run only once per binding.
 */
package com.lordalio.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a second call.
   */
  private MineFragment target;

  /**
   * Each number-named View field holds one clickable view so unbind can remove its listener; the
   * fields are non-null only between construction and unbind.
   */
  private View view2131296404;

  private View view2131297136;

  private View view2131296877;

  private View view2131296874;

  private View view2131296869;

  private View view2131296871;

  private View view2131296873;

  private View view2131296872;

  private View view2131296875;

  private View view2131296876;

  private View view2131296870;

  /**
   * source must be the root of the inflated layout. A required id missing from that layout, or a
   * view that is not of the field's class, makes the Utils lookup throw, so the layout and the
   * target's field types must stay in step.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message Utils builds when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.civ_mine_accountimage, "field 'civMineAccountimage' and method 'onViewClicked'");
    target.civMineAccountimage = Utils.castView(view, R.id.civ_mine_accountimage, "field 'civMineAccountimage'", CircleImageView.class);
    view2131296404 = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one onViewClicked(View) handler serve ten views by
        // branching on which view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_wallet, "field 'rlMineWallet' and method 'onViewClicked'");
    target.rlMineWallet = Utils.castView(view, R.id.rl_mine_wallet, "field 'rlMineWallet'", RelativeLayout.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_record, "field 'rlMineRecord' and method 'onViewClicked'");
    target.rlMineRecord = Utils.castView(view, R.id.rl_mine_record, "field 'rlMineRecord'", RelativeLayout.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_accredit, "field 'rlMineAccredit' and method 'onViewClicked'");
    target.rlMineAccredit = Utils.castView(view, R.id.rl_mine_accredit, "field 'rlMineAccredit'", RelativeLayout.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_individuation, "field 'rlMineIndividuation' and method 'onViewClicked'");
    target.rlMineIndividuation = Utils.castView(view, R.id.rl_mine_individuation, "field 'rlMineIndividuation'", RelativeLayout.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_realname, "field 'rlMineRealname' and method 'onViewClicked'");
    target.rlMineRealname = Utils.castView(view, R.id.rl_mine_realname, "field 'rlMineRealname'", RelativeLayout.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_join, "field 'rlMineJoin' and method 'onViewClicked'");
    target.rlMineJoin = Utils.castView(view, R.id.rl_mine_join, "field 'rlMineJoin'", RelativeLayout.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_service, "field 'rlMineService' and method 'onViewClicked'");
    target.rlMineService = Utils.castView(view, R.id.rl_mine_service, "field 'rlMineService'", RelativeLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_setting, "field 'rlMineSetting' and method 'onViewClicked'");
    target.rlMineSetting = Utils.castView(view, R.id.rl_mine_setting, "field 'rlMineSetting'", RelativeLayout.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound as fields only: they get no listener, so they have no
    // number-named field for unbind to clear.
    target.ivCarportownericon = Utils.findRequiredViewAsType(source, R.id.iv_carportownericon, "field 'ivCarportownericon'", ImageView.class);
    target.ivCarownericon = Utils.findRequiredViewAsType(source, R.id.iv_carownericon, "field 'ivCarownericon'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLabl = Utils.findRequiredViewAsType(source, R.id.tv_labl, "field 'tvLabl'", TextView.class);
    // rl_mine_che is bound for its click alone, and no target field receives it.
    view = Utils.findRequiredView(source, R.id.rl_mine_che, "method 'onViewClicked'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other ten listeners, this one calls the no-argument onViewClicked overload,
        // so that handler is not told which view was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used even if a later step throws.
    this.target = null;

    // After these assignments the fragment no longer holds any of the fourteen bound views.
    target.civMineAccountimage = null;
    target.tvName = null;
    target.rlMineWallet = null;
    target.rlMineRecord = null;
    target.rlMineAccredit = null;
    target.rlMineIndividuation = null;
    target.rlMineRealname = null;
    target.rlMineJoin = null;
    target.rlMineService = null;
    target.rlMineSetting = null;
    target.ivCarportownericon = null;
    target.ivCarownericon = null;
    target.ivSex = null;
    target.tvLabl = null;

    // Removing each listener drops the view's link to the anonymous listener, which captures the
    // target fragment; the field is then nulled so the binding releases the view too.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
  }
}
