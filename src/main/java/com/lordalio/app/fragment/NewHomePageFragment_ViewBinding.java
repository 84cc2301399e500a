/*
 * Binds a NewHomePageFragment's view fields to views found under a root view, and forwards clicks
 * on five of them to the fragment's onViewClicked(View). The constructor finds each view by id,
 * casts it and assigns it to the target. Clickable views are also kept in number-named fields so
 * unbind can detach their listeners. unbind clears the fifteen target fields and five listeners,
 * and it throws if called twice.
 */
package com.lordalio.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.banner.CustomBanner;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.HomeOrderItemLayout;
import com.lordalio.app.customwidgets.PromptTitle;

public class NewHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays non-null until unbind, which checks it to reject a repeated
   * call.
   */
  private NewHomePageFragment target;

  private View view2131297096;

  private View view2131296628;

  private View view2131296998;

  private View view2131296355;

  private View view2131296487;

  /**
   * Any id missing from the layout under source, or a view whose class differs from the requested
   * one, makes the lookup throw during construction.
   */
  public NewHomePageFragment_ViewBinding(final NewHomePageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_homepage_gpsplace, "field 'tvHomepageGpsplace' and method 'onViewClicked'");
    target.tvHomepageGpsplace = Utils.castView(view, R.id.tv_homepage_gpsplace, "field 'tvHomepageGpsplace'", TextView.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR code image is both stored in a field and made clickable, so it goes through
    // findRequiredView and castView rather than the one-step typed lookup.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner only needs a field, so the one-step typed lookup is enough and no listener is
    // attached.
    target.cbHomepageBanner = Utils.findRequiredViewAsType(source, R.id.cb_homepage_banner, "field 'cbHomepageBanner'", CustomBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_appointtime, "field 'tvAppointtime' and method 'onViewClicked'");
    target.tvAppointtime = Utils.castView(view, R.id.tv_appointtime, "field 'tvAppointtime'", TextView.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search input is field-only here; the tappable search control is btnInfoseek, bound next.
    target.etInputsiteseek = Utils.findRequiredViewAsType(source, R.id.et_inputsiteseek, "field 'etInputsiteseek'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_infoseek, "field 'btnInfoseek' and method 'onViewClicked'");
    target.btnInfoseek = Utils.castView(view, R.id.btn_infoseek, "field 'btnInfoseek'", TextView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the next click binding are field-only and get no listener.
    target.rvHomepageRecycler = Utils.findRequiredViewAsType(source, R.id.rv_homepage_recycler, "field 'rvHomepageRecycler'", LRecyclerView.class);
    target.llHomepagetitle = Utils.findRequiredViewAsType(source, R.id.ll_homepagetitle, "field 'llHomepagetitle'", LinearLayout.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.homeOrderItemLayout = Utils.findRequiredViewAsType(source, R.id.home_order_item_layout, "field 'homeOrderItemLayout'", HomeOrderItemLayout.class);
    target.layoutNear = Utils.findRequiredViewAsType(source, R.id.layout_near, "field 'layoutNear'", ViewGroup.class);
    // The field rlPrompt is filled from the pt_prompt id and typed as PromptTitle, so the field
    // name and the id do not match.
    target.rlPrompt = Utils.findRequiredViewAsType(source, R.id.pt_prompt, "field 'rlPrompt'", PromptTitle.class);
    target.tvWeatherInfo = Utils.findRequiredViewAsType(source, R.id.tv_weather_info, "field 'tvWeatherInfo'", TextView.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
    target.rl_function_list = Utils.findRequiredViewAsType(source, R.id.rl_function_list, "field 'rl_function_list'", RecyclerView.class);
    // et_title_seekcarport has no target field; it is looked up only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.et_title_seekcarport, "method 'onViewClicked'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view to the same handler, which has to branch on it.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomePageFragment target = this.target;
    // A repeated unbind fails fast because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.tvHomepageGpsplace = null;
    target.ivQrcode = null;
    target.cbHomepageBanner = null;
    target.tvAppointtime = null;
    target.etInputsiteseek = null;
    target.btnInfoseek = null;
    target.rvHomepageRecycler = null;
    target.llHomepagetitle = null;
    target.srRefresh = null;
    target.homeOrderItemLayout = null;
    target.layoutNear = null;
    target.rlPrompt = null;
    target.tvWeatherInfo = null;
    target.tvLimitNum = null;
    target.rl_function_list = null;

    // Each listener captures the target, so it is removed before the view field is cleared.
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
