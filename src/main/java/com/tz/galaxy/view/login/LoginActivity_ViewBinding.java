/*
 * Binds LoginActivity's view fields to the views with matching ids, and clears them again. The
 * constructor fills each field from the given root, and unbind sets the same fields to null.
 * unbind may run only once, because it throws when the target is already cleared.
 */
package com.tz.galaxy.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's whole window, with the decor view as root.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class in a typed lookup, makes construction throw with
    // the field named in the message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.viewGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'viewGuide'");
    target.viewAccountBg = Utils.findRequiredView(source, R.id.view_account_bg, "field 'viewAccountBg'");
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.viewPswBg = Utils.findRequiredView(source, R.id.view_psw_bg, "field 'viewPswBg'");
    target.ivPsw = Utils.findRequiredViewAsType(source, R.id.iv_psw, "field 'ivPsw'", ImageView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvForgetPsw = Utils.findRequiredViewAsType(source, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.ivBg = null;
    target.ivBack = null;
    target.viewGuide = null;
    target.viewAccountBg = null;
    target.ivAccount = null;
    target.etAccount = null;
    target.viewPswBg = null;
    target.ivPsw = null;
    target.etPsw = null;
    target.ivEye = null;
    target.tvRegister = null;
    target.tvForgetPsw = null;
    target.tvLogin = null;
  }
}
