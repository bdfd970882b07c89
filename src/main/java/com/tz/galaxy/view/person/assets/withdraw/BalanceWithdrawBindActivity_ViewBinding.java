/*
 * Connects the @BindView fields of BalanceWithdrawBindActivity to views in a layout, using
 * ButterKnife's Utils lookup by resource id with a cast to each field's declared type. The
 * one-argument constructor searches the activity window's decor view. unbind clears the fields and
 * may run only once.
 */
package com.tz.galaxy.view.person.assets.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class BalanceWithdrawBindActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null after unbind, which is how a second unbind is detected.
   */
  private BalanceWithdrawBindActivity target;

  public BalanceWithdrawBindActivity_ViewBinding(BalanceWithdrawBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceWithdrawBindActivity_ViewBinding(BalanceWithdrawBindActivity target, View source) {
    this.target = target;

    // The quoted field name labels the error ButterKnife raises when the id is absent from source.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.viewBankName = Utils.findRequiredViewAsType(source, R.id.view_bank_name, "field 'viewBankName'", LinearLayout.class);
    // Plain View fields use findRequiredView with no cast.
    target.lineBankName = Utils.findRequiredView(source, R.id.line_bank_name, "field 'lineBankName'");
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.etSubBranch = Utils.findRequiredViewAsType(source, R.id.et_sub_branch, "field 'etSubBranch'", EditText.class);
    target.viewSubBranch = Utils.findRequiredViewAsType(source, R.id.view_sub_branch, "field 'viewSubBranch'", LinearLayout.class);
    target.lineSubBranch = Utils.findRequiredView(source, R.id.line_sub_branch, "field 'lineSubBranch'");
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceWithdrawBindActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.tvType = null;
    target.tvConfirm = null;
    target.etAccount = null;
    target.etBankName = null;
    target.viewBankName = null;
    target.lineBankName = null;
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etSubBranch = null;
    target.viewSubBranch = null;
    target.lineSubBranch = null;
    target.tvServer = null;
  }
}
