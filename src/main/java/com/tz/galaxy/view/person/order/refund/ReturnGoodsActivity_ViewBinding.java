/*
 * Binds the activity's annotated view fields by looking up each id under a root view and assigning
 * the result cast to the field's declared type. The single-argument constructor uses the window's
 * decor view as that root. unbind reverses the binding by setting each field back to null, and it
 * may be called only once.
 */
package com.tz.galaxy.view.person.order.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class ReturnGoodsActivity_ViewBinding implements Unbinder {
  private ReturnGoodsActivity target;

  public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field when the id is missing or the view has a
   * different type, so the layout must contain all sixteen ids.
   */
  public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target, View source) {
    this.target = target;

    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.ed_explain = Utils.findRequiredViewAsType(source, R.id.ed_explain, "field 'ed_explain'", EditText.class);
    target.view_img = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'view_img'", LinearLayout.class);
    // The id rcy_img differs from the field name recyclerView, so the description in the error
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'recyclerView'", RecyclerView.class);
    target.tv_amount_tip = Utils.findRequiredViewAsType(source, R.id.tv_amount_tip, "field 'tv_amount_tip'", TextView.class);
    target.ed_amount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'ed_amount'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.tv_refunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tv_refunds'", TextView.class);
    target.tv_ed_explain = Utils.findRequiredViewAsType(source, R.id.tv_ed_explain, "field 'tv_ed_explain'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnGoodsActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, which releases the activity and also
    // marks this binder as used.
    this.target = null;

    target.img_cover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_info = null;
    target.tv_reason = null;
    target.tv_amount = null;
    target.ed_explain = null;
    target.view_img = null;
    target.recyclerView = null;
    target.tv_amount_tip = null;
    target.ed_amount = null;
    target.btn_commit = null;
    target.tv_refunds = null;
    target.tv_ed_explain = null;
  }
}
