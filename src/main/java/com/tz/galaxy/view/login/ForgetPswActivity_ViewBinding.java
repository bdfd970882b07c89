/*
 * Connects ForgetPswActivity's annotated view fields to the views in its layout, and later
 * disconnects them. The constructor looks up each id under a root view and writes the result
 * straight into the activity's package-private fields. unbind reverses this by nulling the same
 * fields. Binding must happen after the layout is set, and unbind may run only once per binding.
 */
package com.tz.galaxy.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's whole inflated content is
   * searched.
   */
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is not found. For the typed form it also throws if the
   * view is not of the given class, and the quoted field name appears in that error.
   */
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target, View source) {
    this.target = target;

    target.viewPhoneBg = Utils.findRequiredView(source, R.id.view_phone_bg, "field 'viewPhoneBg'");
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewCodeBg = Utils.findRequiredView(source, R.id.view_code_bg, "field 'viewCodeBg'");
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.viewPswBg = Utils.findRequiredView(source, R.id.view_psw_bg, "field 'viewPswBg'");
    target.ivPsw = Utils.findRequiredViewAsType(source, R.id.iv_psw, "field 'ivPsw'", ImageView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.viewPswBgAgain = Utils.findRequiredView(source, R.id.view_psw_bg_again, "field 'viewPswBgAgain'");
    target.ivPswAgain = Utils.findRequiredViewAsType(source, R.id.iv_psw_again, "field 'ivPswAgain'", ImageView.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.et_psw_again, "field 'etPswAgain'", EditText.class);
    target.ivEyeAgain = Utils.findRequiredViewAsType(source, R.id.iv_eye_again, "field 'ivEyeAgain'", ImageView.class);
    target.viewAccountBg = Utils.findRequiredView(source, R.id.view_account_bg, "field 'viewAccountBg'");
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first means a second unbind hits the null check and throws rather than
    // running again. The field nulls then drop the activity's references to its views.
    ForgetPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPhoneBg = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.viewCodeBg = null;
    target.ivCode = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.viewPswBg = null;
    target.ivPsw = null;
    target.etPsw = null;
    target.ivEye = null;
    target.viewPswBgAgain = null;
    target.ivPswAgain = null;
    target.etPswAgain = null;
    target.ivEyeAgain = null;
    target.viewAccountBg = null;
    target.ivAccount = null;
    target.etAccount = null;
    target.tvCommit = null;
  }
}
