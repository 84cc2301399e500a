/*
 * Connects the annotated view fields of InviteFriendsActivity to the views found under a root
 * view, and routes clicks on the invite button and the incomes link to onViewClicked. The two
 * clickable views are also kept in fields, so that unbind can remove their listeners after
 * clearing every view field on the activity.
 */
package com.lordalio.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * This holds the invite button so that unbind can detach its click listener.
   */
  private View view2131296356;

  /**
   * This holds the incomes link so that unbind can detach its click listener.
   */
  private View view2131296997;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // With no root view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw an exception naming the field when the id is missing or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    view2131296356 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.inviteimage, "field 'imageView'", ImageView.class);
    target.tvInvitedfriends = Utils.findRequiredViewAsType(source, R.id.tv_invitedfriends, "field 'tvInvitedfriends'", TextView.class);
    target.lrvFirendsrecycler = Utils.findRequiredViewAsType(source, R.id.lrv_firendsrecycler, "field 'lrvFirendsrecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_allincomes, "field 'tvAllincomes' and method 'onViewClicked'");
    target.tvAllincomes = Utils.castView(view, R.id.tv_allincomes, "field 'tvAllincomes'", TextView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQRCode'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind call throws instead of failing later on the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnInvite = null;
    target.imageView = null;
    target.tvInvitedfriends = null;
    target.lrvFirendsrecycler = null;
    target.tvAllincomes = null;
    target.ivQRCode = null;
    target.tvRight = null;

    // Removing the listeners stops the views from keeping references to the activity through
    // onViewClicked.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
