/*
 * Binds the views of a screen showing a delivery address, goods, quantity, price totals and
 * several payment rows to SurePayActivity's fields, and clears them again. The constructor looks
 * up each view by resource id under a root view and writes it straight into the activity's fields,
 * so those fields must be reachable from this package. unbind later sets the same fields back to
 * null, in the same order. The only state is the target reference: it is set when binding and
 * cleared on the first unbind.
 */
package com.tz.galaxy.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every bound view with a single
 * unbind call.
 */
public class SurePayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which is what lets unbind detect a
   * second call.
   */
  private SurePayActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below fail.
   */
  public SurePayActivity_ViewBinding(SurePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing under source or the
   * view is not of the requested class. The quoted field name appears in that message, which
   * traces a layout mismatch to its field. Binding stops at the first failure, leaving earlier
   * fields set and later ones untouched.
   */
  public SurePayActivity_ViewBinding(SurePayActivity target, View source) {
    this.target = target;

    target.ivPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // viewAddress and viewBottom are bound as ConstraintLayout, so the layout must declare those
    // ids with that class or a subclass of it.
    target.viewAddress = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'viewAddress'", ConstraintLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", LinearLayout.class);
    target.btnSkuQuantityMinus = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_minus, "field 'btnSkuQuantityMinus'", ImageView.class);
    target.orderMountTx = Utils.findRequiredViewAsType(source, R.id.order_mount_tx, "field 'orderMountTx'", EditText.class);
    target.btnSkuQuantityPlus = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_plus, "field 'btnSkuQuantityPlus'", ImageView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", RelativeLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'tvPriceBottom'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
    target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_txt, "field 'tvTotalTxt'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
    // Each payment row (wechat, ali, balance, galaxy treasure, galaxy coupon) is bound as a
    // container plus a status ImageView. The containers differ in class: RelativeLayout for wechat
    // and ali, LinearLayout for the rest. Changing a container's type in the layout means changing
    // it here too.
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    target.viewWechat = Utils.findRequiredViewAsType(source, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
    target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    target.viewAli = Utils.findRequiredViewAsType(source, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tvLabel2'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    target.ivBalanceStatus = Utils.findRequiredViewAsType(source, R.id.iv_balance_status, "field 'ivBalanceStatus'", ImageView.class);
    target.viewBalance = Utils.findRequiredViewAsType(source, R.id.view_balance, "field 'viewBalance'", LinearLayout.class);
    // The divider views use findRequiredView with no class, so any View in the layout is accepted;
    // only their presence under source is checked.
    target.viewLineWechat = Utils.findRequiredView(source, R.id.view_line_wechat, "field 'viewLineWechat'");
    target.viewLineAli = Utils.findRequiredView(source, R.id.view_line_ali, "field 'viewLineAli'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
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
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the nulling below still
    // works while this binder already counts as unbound.
    SurePayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Any use of these fields
    // after unbind gives a NullPointerException.
    target.ivPosition = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.viewAddress = null;
    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvGoodType = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.viewPrice = null;
    target.btnSkuQuantityMinus = null;
    target.orderMountTx = null;
    target.btnSkuQuantityPlus = null;
    target.viewNum = null;
    target.tvFreight = null;
    target.tvOrderAmount = null;
    target.tvLeft = null;
    target.etRemarks = null;
    target.tvConfirm = null;
    target.tvPriceBottom = null;
    target.tvDiscountAmount = null;
    target.tvPriceTxt = null;
    target.tvTotalTxt = null;
    target.viewBottom = null;
    target.ivWechatStatus = null;
    target.viewWechat = null;
    target.ivAliStatus = null;
    target.viewAli = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvWechat = null;
    target.tvAli = null;
    target.tvBalanceAmount = null;
    target.ivBalanceStatus = null;
    target.viewBalance = null;
    target.viewLineWechat = null;
    target.viewLineAli = null;
    target.tvBalance = null;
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
  }
}
