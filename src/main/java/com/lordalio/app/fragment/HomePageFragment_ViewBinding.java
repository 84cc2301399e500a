/*
 * Binds HomePageFragment's view fields to views found in the given source view, and routes clicks
 * from eight of those views to the fragment's single onViewClicked(View) method. The constructor
 * does all lookups at once and keeps its own reference to each clickable view. unbind undoes the
 * binding by nulling the fragment's fields and detaching the click listeners. It must run at most
 * once per binder. Between construction and unbind, the fragment's bound fields are non-null.
 */
package com.lordalio.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.viewlib.PowerfulEditText;
import com.donkingliang.banner.CustomBanner;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.HomeOrderItemLayout;
import com.lordalio.app.customwidgets.PromptTitle;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binder fills. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private HomePageFragment target;

  /**
   * Clickable views are held here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after it has nulled those fields.
   */
  private View etTitleSeekcarportView;
  private View ivQrcodeView;
  private View llHomepageSeekparkView;
  private View llHomepageParkrentView;
  private View llHomepageInviteView;
  private View llHomepageActivityView;
  private View tvAppointtimeView;
  private View btnInfoseekView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Each findRequired call throws an IllegalStateException whose message includes the quoted
    // description when the id is absent from source. A layout missing any of these ids therefore
    // fails here at bind time, not later through a null field.
    target.tvHomepageGpsplace = Utils.findRequiredViewAsType(source, R.id.tv_homepage_gpsplace, "field 'tvHomepageGpsplace'", TextView.class);
    View view;
    // For clickable views the lookup and the cast are done as separate steps, so the raw View can
    // also be stored for later listener removal. The description names both the field and
    // onViewClicked, so a failure points at both bindings.
    view = Utils.findRequiredView(source, R.id.et_title_seekcarport, "field 'etTitleSeekcarport' and method 'onViewClicked'");
    target.etTitleSeekcarport = Utils.castView(view, R.id.et_title_seekcarport, "field 'etTitleSeekcarport'", PowerfulEditText.class);
    etTitleSeekcarportView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click has
    // been handled, then passes the clicked view to onViewClicked. All eight views share that
    // handler, so it can only tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in this binder.
    target.cbHomepageBanner = Utils.findRequiredViewAsType(source, R.id.cb_homepage_banner, "field 'cbHomepageBanner'", CustomBanner.class);
    view = Utils.findRequiredView(source, R.id.ll_homepage_seekpark, "field 'llHomepageSeekpark' and method 'onViewClicked'");
    target.llHomepageSeekpark = Utils.castView(view, R.id.ll_homepage_seekpark, "field 'llHomepageSeekpark'", LinearLayout.class);
    llHomepageSeekparkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homepage_parkrent, "field 'llHomepageParkrent' and method 'onViewClicked'");
    target.llHomepageParkrent = Utils.castView(view, R.id.ll_homepage_parkrent, "field 'llHomepageParkrent'", LinearLayout.class);
    llHomepageParkrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homepage_invite, "field 'llHomepageInvite' and method 'onViewClicked'");
    target.llHomepageInvite = Utils.castView(view, R.id.ll_homepage_invite, "field 'llHomepageInvite'", LinearLayout.class);
    llHomepageInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homepage_activity, "field 'llHomepageActivity' and method 'onViewClicked'");
    target.llHomepageActivity = Utils.castView(view, R.id.ll_homepage_activity, "field 'llHomepageActivity'", LinearLayout.class);
    llHomepageActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointtime, "field 'tvAppointtime' and method 'onViewClicked'");
    target.tvAppointtime = Utils.castView(view, R.id.tv_appointtime, "field 'tvAppointtime'", TextView.class);
    tvAppointtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputsiteseek = Utils.findRequiredViewAsType(source, R.id.et_inputsiteseek, "field 'etInputsiteseek'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_infoseek, "field 'btnInfoseek' and method 'onViewClicked'");
    target.btnInfoseek = Utils.castView(view, R.id.btn_infoseek, "field 'btnInfoseek'", TextView.class);
    btnInfoseekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHomepageRecycler = Utils.findRequiredViewAsType(source, R.id.rv_homepage_recycler, "field 'rvHomepageRecycler'", LRecyclerView.class);
    target.llHomepagetitle = Utils.findRequiredViewAsType(source, R.id.ll_homepagetitle, "field 'llHomepagetitle'", LinearLayout.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.homeOrderItemLayout = Utils.findRequiredViewAsType(source, R.id.home_order_item_layout, "field 'homeOrderItemLayout'", HomeOrderItemLayout.class);
    target.layoutNear = Utils.findRequiredViewAsType(source, R.id.layout_near, "field 'layoutNear'", ViewGroup.class);
    // The field name and the id differ here. The binding follows the id pt_prompt, so renaming
    // either side must keep this pairing.
    target.rlPrompt = Utils.findRequiredViewAsType(source, R.id.pt_prompt, "field 'rlPrompt'", PromptTitle.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared first, so the guard above trips on any later call even though the local
    // copy is still used below.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment itself lives on. Code that reads these fields after unbind sees null.
    target.tvHomepageGpsplace = null;
    target.etTitleSeekcarport = null;
    target.ivQrcode = null;
    target.cbHomepageBanner = null;
    target.llHomepageSeekpark = null;
    target.llHomepageParkrent = null;
    target.llHomepageInvite = null;
    target.llHomepageActivity = null;
    target.tvAppointtime = null;
    target.etInputsiteseek = null;
    target.btnInfoseek = null;
    target.rvHomepageRecycler = null;
    target.llHomepagetitle = null;
    target.srRefresh = null;
    target.homeOrderItemLayout = null;
    target.layoutNear = null;
    target.rlPrompt = null;

    // Each listener is removed before its view reference is dropped, so a late click cannot reach
    // the fragment through the anonymous listener.
    etTitleSeekcarportView.setOnClickListener(null);
    etTitleSeekcarportView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    llHomepageSeekparkView.setOnClickListener(null);
    llHomepageSeekparkView = null;
    llHomepageParkrentView.setOnClickListener(null);
    llHomepageParkrentView = null;
    llHomepageInviteView.setOnClickListener(null);
    llHomepageInviteView = null;
    llHomepageActivityView.setOnClickListener(null);
    llHomepageActivityView = null;
    tvAppointtimeView.setOnClickListener(null);
    tvAppointtimeView = null;
    btnInfoseekView.setOnClickListener(null);
    btnInfoseekView = null;
  }
}
