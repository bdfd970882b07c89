/*
 * Binds the settings screen's nine row TextViews to SettingActivity's fields by id and clears them
 * in unbind. Each lookup is required, so a missing id or a view that is not a TextView throws
 * IllegalStateException during binding. A second unbind throws as well.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

/**
 * 设置页
 */
public class SettingActivity_ViewBinding implements Unbinder {

  private SettingActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields one by one; unbind clears the same nine, so a new row needs a line in both
   * places.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvAccountManage = Utils.findRequiredViewAsType(source, R.id.tv_account_manage, "field 'tvAccountManage'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.tvCancelAccount = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'tvCancelAccount'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountManage = null;
    target.tvAuth = null;
    target.tvBank = null;
    target.tvAddress = null;
    target.tvAgreement = null;
    target.tvAbout = null;
    target.tvLogout = null;
    target.tvCancelAccount = null;
    target.tvPrivacyPolicy = null;
  }
}
