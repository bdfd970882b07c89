/*
 * Connects OrderDetailsActivity's view fields to the layout. Each one is found by id under a root
 * view and cast to the field's type, and unbind clears every field again. Construction must follow
 * setContentView, because each lookup is required and fails if the view is missing or of another
 * type. One binding serves one unbind call.
 */
package com.tz.galaxy.view.person.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null marks the bindings as cleared.
   */
  private OrderDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be in place.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each annotated field in turn. A missing id or wrong view type stops binding at that
   * field with an exception naming it.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // viewLine1 is declared as a plain View, so it is looked up without a type cast.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.viewPayType = Utils.findRequiredViewAsType(source, R.id.view_pay_type, "field 'viewPayType'", RelativeLayout.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_txt, "field 'tvPayTimeTxt'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.viewPayTime = Utils.findRequiredViewAsType(source, R.id.view_pay_time, "field 'viewPayTime'", RelativeLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.viewSendTime = Utils.findRequiredViewAsType(source, R.id.view_send_time, "field 'viewSendTime'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
    target.orderCutFee = Utils.findRequiredViewAsType(source, R.id.order_cut_fee, "field 'orderCutFee'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tvConfirmTime'", TextView.class);
    target.rlConfirmTime = Utils.findRequiredViewAsType(source, R.id.rl_confirm_time, "field 'rlConfirmTime'", RelativeLayout.class);
    target.llPriceDetails = Utils.findRequiredViewAsType(source, R.id.ll_price_details, "field 'llPriceDetails'", LinearLayout.class);
    target.rlZone = Utils.findRequiredViewAsType(source, R.id.rl_zone, "field 'rlZone'", RelativeLayout.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvZoneDiscount = Utils.findRequiredViewAsType(source, R.id.tv_zone_discount, "field 'tvZoneDiscount'", TextView.class);
    target.tvProductDiscount = Utils.findRequiredViewAsType(source, R.id.tv_product_discount, "field 'tvProductDiscount'", TextView.class);
    target.rlProductDiscount = Utils.findRequiredViewAsType(source, R.id.rl_product_discount, "field 'rlProductDiscount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even while the fields are being
    // nulled.
    this.target = null;

    // Every field set in the constructor is nulled so the activity drops its references to the
    // views.
    target.ivStatus = null;
    target.tvStatus = null;
    target.viewLine1 = null;
    target.iv1 = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.rvChild = null;
    target.tvOrderNo = null;
    target.tvPayType = null;
    target.viewPayType = null;
    target.tvYunfei = null;
    target.tvCreateTime = null;
    target.tvPayTimeTxt = null;
    target.tvPayTime = null;
    target.viewPayTime = null;
    target.tvSendTime = null;
    target.viewSendTime = null;
    target.tvReason = null;
    target.llDeal = null;
    target.orderCutFee = null;
    target.orderTotal = null;
    target.tvConfirmTime = null;
    target.rlConfirmTime = null;
    target.llPriceDetails = null;
    target.rlZone = null;
    target.tvOrderAmount = null;
    target.tvZoneDiscount = null;
    target.tvProductDiscount = null;
    target.rlProductDiscount = null;
  }
}
