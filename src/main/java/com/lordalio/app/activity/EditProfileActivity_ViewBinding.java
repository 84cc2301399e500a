/*
 * Connects EditProfileActivity's annotated fields to views found by id, and sends clicks on the
 * back, complete and change-portrait views to its onViewClicked. unbind undoes all of this. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches a
 * given root and fails on any missing or wrongly typed view. The three clickable views are kept so
 * unbind can remove their listeners.
 */
package com.lordalio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the target only until unbind; a null target marks the binding as cleared.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View tvBackView;
  private View tvCompleteView;
  private View tvChangeheadportraitView;

  /**
   * Searches the whole window, so setContentView must already have run, as it does in onCreate.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is absent or the view has another type; the text passed with it
   * names the field for that error message.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Debounced so a rapid repeat click is ignored; every handler passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imHeadportrait = Utils.findRequiredViewAsType(source, R.id.civ_headportrait, "field 'imHeadportrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_changeheadportrait, "field 'tvChangeheadportrait' and method 'onViewClicked'");
    target.tvChangeheadportrait = Utils.castView(view, R.id.tv_changeheadportrait, "field 'tvChangeheadportrait'", TextView.class);
    tvChangeheadportraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", EditText.class);
    target.tvDriveage = Utils.findRequiredViewAsType(source, R.id.tv_driveage, "field 'tvDriveage'", EditText.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", EditText.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", EditText.class);
    target.tvPersonalsignature = Utils.findRequiredViewAsType(source, R.id.tv_personalsignature, "field 'tvPersonalsignature'", EditText.class);
    target.spUsersex = Utils.findRequiredViewAsType(source, R.id.sp_usersex, "field 'spUsersex'", Spinner.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvComplete = null;
    target.imHeadportrait = null;
    target.tvChangeheadportrait = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvDriveage = null;
    target.tvIndustry = null;
    target.tvCompany = null;
    target.tvProfession = null;
    target.tvPersonalsignature = null;
    target.spUsersex = null;

    // Listeners are removed so the views no longer hold the activity after unbind.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvChangeheadportraitView.setOnClickListener(null);
    tvChangeheadportraitView = null;
  }
}
