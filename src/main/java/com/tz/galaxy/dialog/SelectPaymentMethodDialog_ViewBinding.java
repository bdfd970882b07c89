/*
 * Fills and clears the @BindView fields of SelectPaymentMethodDialog under ButterKnife's Unbinder
 * contract. The one-argument constructor searches the dialog window's decor view, so the content
 * view must already be set when it runs; the two-argument form searches any given root. Each
 * lookup uses findRequiredView or findRequiredViewAsType, which throw when the id is absent or the
 * view has another type, naming the field in the message. unbind nulls every field along with the
 * stored target, so calling it a second time throws IllegalStateException.
 */
package com.tz.galaxy.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class SelectPaymentMethodDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are written. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private SelectPaymentMethodDialog target;

  public SelectPaymentMethodDialog_ViewBinding(SelectPaymentMethodDialog target) {
    // getWindow().getDecorView() is the search root, so every bound id must already be in the
    // dialog's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPaymentMethodDialog_ViewBinding(SelectPaymentMethodDialog target, View source) {
    this.target = target;

    // The quoted field names serve only as the error text when a required view is missing or has
    // the wrong type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    target.viewWechat = Utils.findRequiredViewAsType(source, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
    // The divider lines use findRequiredView without a type check because their fields are
    // declared as plain View.
    target.viewLineWechat = Utils.findRequiredView(source, R.id.view_line_wechat, "field 'viewLineWechat'");
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    target.viewAli = Utils.findRequiredViewAsType(source, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
    target.viewLineAli = Utils.findRequiredView(source, R.id.view_line_ali, "field 'viewLineAli'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    target.ivBalanceStatus = Utils.findRequiredViewAsType(source, R.id.iv_balance_status, "field 'ivBalanceStatus'", ImageView.class);
    target.viewBalance = Utils.findRequiredViewAsType(source, R.id.view_balance, "field 'viewBalance'", LinearLayout.class);
    target.viewLineBalance = Utils.findRequiredView(source, R.id.view_line_balance, "field 'viewLineBalance'");
    target.tvGalaxyTreasure = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_treasure, "field 'tvGalaxyTreasure'", TextView.class);
    target.tvGalaxyTreasureAmount = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_treasure_amount, "field 'tvGalaxyTreasureAmount'", TextView.class);
    target.ivGalaxyTreasureStatus = Utils.findRequiredViewAsType(source, R.id.iv_galaxy_treasure_status, "field 'ivGalaxyTreasureStatus'", ImageView.class);
    target.viewGalaxyTreasure = Utils.findRequiredViewAsType(source, R.id.view_galaxy_treasure, "field 'viewGalaxyTreasure'", LinearLayout.class);
    target.viewLineGalaxyTreasure = Utils.findRequiredView(source, R.id.view_line_galaxy_treasure, "field 'viewLineGalaxyTreasure'");
    target.tvGalaxyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_coupon, "field 'tvGalaxyCoupon'", TextView.class);
    target.tvGalaxyCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_coupon_amount, "field 'tvGalaxyCouponAmount'", TextView.class);
    target.ivGalaxyCouponStatus = Utils.findRequiredViewAsType(source, R.id.iv_galaxy_coupon_status, "field 'ivGalaxyCouponStatus'", ImageView.class);
    target.viewGalaxyCoupon = Utils.findRequiredViewAsType(source, R.id.view_galaxy_coupon, "field 'viewGalaxyCoupon'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    SelectPaymentMethodDialog target = this.target;
    // The target is read into a local and cleared first, so a repeated unbind fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to its view tree; the dialog must not touch
    // these views afterwards.
    target.ivClose = null;
    target.tvWechat = null;
    target.ivWechatStatus = null;
    target.viewWechat = null;
    target.viewLineWechat = null;
    target.tvAli = null;
    target.ivAliStatus = null;
    target.viewAli = null;
    target.viewLineAli = null;
    target.tvBalance = null;
    target.tvBalanceAmount = null;
    target.ivBalanceStatus = null;
    target.viewBalance = null;
    target.viewLineBalance = null;
    target.tvGalaxyTreasure = null;
    target.tvGalaxyTreasureAmount = null;
    target.ivGalaxyTreasureStatus = null;
    target.viewGalaxyTreasure = null;
    target.viewLineGalaxyTreasure = null;
    target.tvGalaxyCoupon = null;
    target.tvGalaxyCouponAmount = null;
    target.ivGalaxyCouponStatus = null;
    target.viewGalaxyCoupon = null;
    target.btnSubmit = null;
  }
}
