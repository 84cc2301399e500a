package com.lordalio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View tvRechargeView;
  private View tvGetcashView;
  private View tvPaymoredetailView;
  private View tvIncomemoredetailView;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.tvMyblanse = Utils.findRequiredViewAsType(source, R.id.tv_myblanse, "field 'tvMyblanse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcash, "field 'tvGetcash' and method 'onViewClicked'");
    target.tvGetcash = Utils.castView(view, R.id.tv_getcash, "field 'tvGetcash'", TextView.class);
    tvGetcashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNomalquestion = Utils.findRequiredViewAsType(source, R.id.iv_nomalquestion, "field 'ivNomalquestion'", ImageView.class);
    target.tvBlancetext = Utils.findRequiredViewAsType(source, R.id.tv_blancetext, "field 'tvBlancetext'", TextView.class);
    target.tvIncomednumber = Utils.findRequiredViewAsType(source, R.id.tv_incomednumber, "field 'tvIncomednumber'", TextView.class);
    target.tvPayednumber = Utils.findRequiredViewAsType(source, R.id.tv_payednumber, "field 'tvPayednumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_paymoredetail, "field 'tvPaymoredetail' and method 'onViewClicked'");
    target.tvPaymoredetail = Utils.castView(view, R.id.tv_paymoredetail, "field 'tvPaymoredetail'", TextView.class);
    tvPaymoredetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_incomemoredetail, "field 'tvIncomemoredetail' and method 'onViewClicked'");
    target.tvIncomemoredetail = Utils.castView(view, R.id.tv_incomemoredetail, "field 'tvIncomemoredetail'", TextView.class);
    tvIncomemoredetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMyblanse = null;
    target.tvRecharge = null;
    target.tvGetcash = null;
    target.ivNomalquestion = null;
    target.tvBlancetext = null;
    target.tvIncomednumber = null;
    target.tvPayednumber = null;
    target.tvDate = null;
    target.tvPaymoredetail = null;
    target.tvIncomemoredetail = null;

    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvGetcashView.setOnClickListener(null);
    tvGetcashView = null;
    tvPaymoredetailView.setOnClickListener(null);
    tvPaymoredetailView = null;
    tvIncomemoredetailView.setOnClickListener(null);
    tvIncomemoredetailView = null;
  }
}
