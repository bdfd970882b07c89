/*
 * Looks up each view that SettingMainAccountActivity marks with BindView and assigns it to the
 * matching field. Unbind nulls those fields again. A binding created from the activity alone
 * searches the window's decor view, and any missing id makes Utils.findRequiredView throw. Unbind
 * may be called only once.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class SettingMainAccountActivity_ViewBinding implements Unbinder {
  private SettingMainAccountActivity target;

  public SettingMainAccountActivity_ViewBinding(SettingMainAccountActivity target) {
    // Uses the activity's decor view as the root, so every bound id must be in the layout that was
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingMainAccountActivity_ViewBinding(SettingMainAccountActivity target, View source) {
    this.target = target;

    target.viewAccountBg = Utils.findRequiredView(source, R.id.view_account_bg, "field 'viewAccountBg'");
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.viewPswBg = Utils.findRequiredView(source, R.id.view_psw_bg, "field 'viewPswBg'");
    target.ivPsw = Utils.findRequiredViewAsType(source, R.id.iv_psw, "field 'ivPsw'", ImageView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingMainAccountActivity target = this.target;
    // A null target means the fields were already cleared. A second unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAccountBg = null;
    target.ivAccount = null;
    target.etAccount = null;
    target.viewPswBg = null;
    target.ivPsw = null;
    target.etPsw = null;
    target.ivEye = null;
    target.tvCommit = null;
  }
}
