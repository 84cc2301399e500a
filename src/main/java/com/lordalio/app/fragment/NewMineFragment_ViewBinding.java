/*
 * Connects NewMineFragment's view fields to the views in its inflated layout and routes their
 * clicks to its onViewClicked. The constructor finds each view by id and casts it into the
 * matching fragment field. For clickable views it also keeps the view in a private field and
 * attaches a debouncing listener that forwards the clicked view. iv_erweima and rl_mine_che get
 * only a listener, and four image and text views get only a field. unbind undoes this once: it
 * clears the fragment's fields, removes each kept view's listener and drops the view, and a second
 * call throws.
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

/**
 * ButterKnife.bind(fragment, view) builds this class, and the Unbinder it returns is how the
 * bindings are released.
 */
public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already released.
   */
  private NewMineFragment target;

  /**
   * Each of these keeps a view that got a click listener, so unbind can detach it. The fragment's
   * fields alone would not reach iv_erweima and rl_mine_che, which have no field.
   */
  private View civMineAccountimageView;
  private View tvNameView;
  private View rlMineWalletView;
  private View rlMineRecordView;
  private View rlMineAccreditView;
  private View rlMineIndividuationView;
  private View rlMineRealnameView;
  private View rlMineJoinView;
  private View rlMineServiceView;
  private View rlMineSettingView;
  private View ivErweimaView;
  private View rlMineCheView;

  /**
   * source is the fragment's content view. Every lookup is required, so a layout missing any of
   * these ids fails here rather than later through a null field.
   */
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method and goes into the exception message if
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.civ_mine_accountimage, "field 'civMineAccountimage' and method 'onViewClicked'");
    // castView throws if the view found is not a CircleImageView, so the view type in the layout
    // must match the field's declared type.
    target.civMineAccountimage = Utils.castView(view, R.id.civ_mine_accountimage, "field 'civMineAccountimage'", CircleImageView.class);
    civMineAccountimageView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its re-enable step has
    // run. This keeps a quick double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    // The same steps as above: find the view, cast it into the field, keep it for unbind and
    // forward its clicks.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_wallet, "field 'rlMineWallet' and method 'onViewClicked'");
    target.rlMineWallet = Utils.castView(view, R.id.rl_mine_wallet, "field 'rlMineWallet'", RelativeLayout.class);
    rlMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_record, "field 'rlMineRecord' and method 'onViewClicked'");
    target.rlMineRecord = Utils.castView(view, R.id.rl_mine_record, "field 'rlMineRecord'", RelativeLayout.class);
    rlMineRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_accredit, "field 'rlMineAccredit' and method 'onViewClicked'");
    target.rlMineAccredit = Utils.castView(view, R.id.rl_mine_accredit, "field 'rlMineAccredit'", RelativeLayout.class);
    rlMineAccreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This row is wired to onViewClicked, but that method has no case for its id, so after the
    // login check its click does nothing.
    view = Utils.findRequiredView(source, R.id.rl_mine_individuation, "field 'rlMineIndividuation' and method 'onViewClicked'");
    target.rlMineIndividuation = Utils.castView(view, R.id.rl_mine_individuation, "field 'rlMineIndividuation'", RelativeLayout.class);
    rlMineIndividuationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_realname, "field 'rlMineRealname' and method 'onViewClicked'");
    target.rlMineRealname = Utils.castView(view, R.id.rl_mine_realname, "field 'rlMineRealname'", RelativeLayout.class);
    rlMineRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_join, "field 'rlMineJoin' and method 'onViewClicked'");
    target.rlMineJoin = Utils.castView(view, R.id.rl_mine_join, "field 'rlMineJoin'", RelativeLayout.class);
    rlMineJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_service, "field 'rlMineService' and method 'onViewClicked'");
    target.rlMineService = Utils.castView(view, R.id.rl_mine_service, "field 'rlMineService'", RelativeLayout.class);
    rlMineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_setting, "field 'rlMineSetting' and method 'onViewClicked'");
    target.rlMineSetting = Utils.castView(view, R.id.rl_mine_setting, "field 'rlMineSetting'", RelativeLayout.class);
    rlMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four views get fields but no click handler; findRequiredViewAsType does the lookup and
    // the cast in one call.
    target.ivCarportownericon = Utils.findRequiredViewAsType(source, R.id.iv_carportownericon, "field 'ivCarportownericon'", ImageView.class);
    target.ivCarownericon = Utils.findRequiredViewAsType(source, R.id.iv_carownericon, "field 'ivCarownericon'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLabl = Utils.findRequiredViewAsType(source, R.id.tv_labl, "field 'tvLabl'", TextView.class);
    // Only the click is bound here. The view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_erweima, "method 'onViewClicked'");
    ivErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_che, "method 'onViewClicked'");
    rlMineCheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so this instance stops
    // holding the fragment.
    NewMineFragment target = this.target;
    // A second unbind call throws instead of working on bindings that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the released views be garbage-collected even while the
    // fragment instance lives on.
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

    // Each listener is removed before its view is dropped, because each anonymous listener holds
    // the fragment as target.
    civMineAccountimageView.setOnClickListener(null);
    civMineAccountimageView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlMineWalletView.setOnClickListener(null);
    rlMineWalletView = null;
    rlMineRecordView.setOnClickListener(null);
    rlMineRecordView = null;
    rlMineAccreditView.setOnClickListener(null);
    rlMineAccreditView = null;
    rlMineIndividuationView.setOnClickListener(null);
    rlMineIndividuationView = null;
    rlMineRealnameView.setOnClickListener(null);
    rlMineRealnameView = null;
    rlMineJoinView.setOnClickListener(null);
    rlMineJoinView = null;
    rlMineServiceView.setOnClickListener(null);
    rlMineServiceView = null;
    rlMineSettingView.setOnClickListener(null);
    rlMineSettingView = null;
    ivErweimaView.setOnClickListener(null);
    ivErweimaView = null;
    rlMineCheView.setOnClickListener(null);
    rlMineCheView = null;
  }
}
