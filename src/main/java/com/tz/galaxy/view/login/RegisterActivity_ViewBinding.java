/*
 * Binds thirty-one view fields of a RegisterActivity from a source view in the constructor, and
 * sets the same thirty-one fields to null in unbind. Typed lookups cast to ImageView, EditText or
 * TextView. The plain lookups fill the background View fields. The target field records whether
 * the binding is live, and unbind may run only once.
 */
package com.tz.galaxy.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

/**
 * Binds RegisterActivity view fields from the layout. A missing id or a wrong view type throws
 * during construction.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the views have already been released.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The quoted field name only describes the field in the exception raised when the lookup
    // fails.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Untyped lookup: any View subclass in the layout fits this field.
    target.viewGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'viewGuide'");
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.viewAccountBg = Utils.findRequiredView(source, R.id.view_account_bg, "field 'viewAccountBg'");
    target.ivPsw = Utils.findRequiredViewAsType(source, R.id.iv_psw, "field 'ivPsw'", ImageView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.viewPswBg = Utils.findRequiredView(source, R.id.view_psw_bg, "field 'viewPswBg'");
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewPhoneBg = Utils.findRequiredView(source, R.id.view_phone_bg, "field 'viewPhoneBg'");
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.viewCodeBg = Utils.findRequiredView(source, R.id.view_code_bg, "field 'viewCodeBg'");
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // The pay-password rows repeat the login-password pattern with their own ids. They are
    // required like the others, so a layout without them fails here.
    target.ivPswPay = Utils.findRequiredViewAsType(source, R.id.iv_psw_pay, "field 'ivPswPay'", ImageView.class);
    target.etPswPay = Utils.findRequiredViewAsType(source, R.id.et_psw_pay, "field 'etPswPay'", EditText.class);
    target.viewPswBgPay = Utils.findRequiredView(source, R.id.view_psw_bg_pay, "field 'viewPswBgPay'");
    target.ivEyePay = Utils.findRequiredViewAsType(source, R.id.iv_eye_pay, "field 'ivEyePay'", ImageView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    target.viewInviteBg = Utils.findRequiredView(source, R.id.view_invite_bg, "field 'viewInviteBg'");
    // The invite rows follow the same icon, input and background pattern as the other inputs.
    target.ivInviteUid = Utils.findRequiredViewAsType(source, R.id.iv_invite_uid, "field 'ivInviteUid'", ImageView.class);
    target.etInviteUid = Utils.findRequiredViewAsType(source, R.id.et_invite_uid, "field 'etInviteUid'", EditText.class);
    target.viewInviteUidBg = Utils.findRequiredView(source, R.id.view_invite_uid_bg, "field 'viewInviteUidBg'");
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first and the views released through the
    // copy.
    RegisterActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on this binding holds no reference to the activity.
    this.target = null;

    // Every field bound in the constructor is cleared here, so a field added to one list must also
    // be added to the other. The activity must not use these fields after unbind.
    target.ivBg = null;
    target.ivBack = null;
    target.viewGuide = null;
    target.ivAccount = null;
    target.etAccount = null;
    target.viewAccountBg = null;
    target.ivPsw = null;
    target.etPsw = null;
    target.viewPswBg = null;
    target.ivEye = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.viewPhoneBg = null;
    target.ivCode = null;
    target.etCode = null;
    target.viewCodeBg = null;
    target.tvGetCode = null;
    target.ivPswPay = null;
    target.etPswPay = null;
    target.viewPswBgPay = null;
    target.ivEyePay = null;
    target.ivInvite = null;
    target.etInvite = null;
    target.viewInviteBg = null;
    target.ivInviteUid = null;
    target.etInviteUid = null;
    target.viewInviteUidBg = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.ivCheck = null;
    target.tvAgreement = null;
  }
}
