/*
 * Binds each @BindView field of CartPayActivity to its view in the layout and, through unbind,
 * clears them all again; the field set and the view types match the declarations in that activity
 * one for one.
 */
package com.tz.galaxy.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class CartPayActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which also serves as the marker that the bindings were
   * already cleared.
   */
  private CartPayActivity target;

  @UiThread
  public CartPayActivity_ViewBinding(CartPayActivity target) {
    // Looks the views up under the window's decor view, so it needs the content layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartPayActivity_ViewBinding(CartPayActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException naming the field when the
    // id is absent from the layout, and casts the found view to the given class.
    target.ivPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.viewAddress = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'viewAddress'", ConstraintLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    target.viewWechat = Utils.findRequiredViewAsType(source, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    target.viewAli = Utils.findRequiredViewAsType(source, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
    target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_txt, "field 'tvTotalTxt'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    target.ivBalanceStatus = Utils.findRequiredViewAsType(source, R.id.iv_balance_status, "field 'ivBalanceStatus'", ImageView.class);
    target.viewBalance = Utils.findRequiredViewAsType(source, R.id.view_balance, "field 'viewBalance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the statements below can still
    // reach the activity.
    CartPayActivity target = this.target;
    // A second unbind call finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released with the layout; any later access from
    // the activity then sees null.
    target.ivPosition = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.viewAddress = null;
    target.rvGoods = null;
    target.tvGoodsNum = null;
    target.tvOrderAmount = null;
    target.tvTotalAmount = null;
    target.tvWechat = null;
    target.ivWechatStatus = null;
    target.viewWechat = null;
    target.tvAli = null;
    target.ivAliStatus = null;
    target.viewAli = null;
    target.tvConfirm = null;
    target.tvPrice = null;
    target.tvDiscountAmount = null;
    target.tvPriceTxt = null;
    target.tvTotalTxt = null;
    target.viewBottom = null;
    target.tvBalanceAmount = null;
    target.ivBalanceStatus = null;
    target.viewBalance = null;
  }
}
