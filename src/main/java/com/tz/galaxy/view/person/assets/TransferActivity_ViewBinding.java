/*
 * Binds the sixteen @BindView fields of TransferActivity to their views and clears them in unbind.
 * Lookups run on the activity's window decor view or on a root view passed in, and each throws at
 * once when an id is missing. Fields declared as plain View use findRequiredView, while the others
 * also check the view's type.
 */
package com.tz.galaxy.view.person.assets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null first so that a repeat call is caught.
   */
  private TransferActivity target;

  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searches the whole window, as ButterKnife.bind(activity) does.
    this(target, target.getWindow().getDecorView());
  }

  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    // viewBg, viewLine1, viewLine2 and viewLine3 are plain View fields, so they need no type
    // check.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.tvBalanceBottom = Utils.findRequiredViewAsType(source, R.id.tv_balance_bottom, "field 'tvBalanceBottom'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'viewLine3'");
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    // Calling unbind twice throws rather than nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so both lists must change together when a
    // view is added.
    target.ivBg = null;
    target.tvBalance = null;
    target.ivRecord = null;
    target.viewBg = null;
    target.tv1 = null;
    target.etAmount = null;
    target.tvCoinName = null;
    target.viewLine1 = null;
    target.tvBalanceBottom = null;
    target.tv2 = null;
    target.etPsw = null;
    target.viewLine2 = null;
    target.tvConfirm = null;
    target.tv3 = null;
    target.etAccount = null;
    target.viewLine3 = null;
  }
}
