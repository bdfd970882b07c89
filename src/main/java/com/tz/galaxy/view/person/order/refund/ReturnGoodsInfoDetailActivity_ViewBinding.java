/*
 * Binds the eight view fields of ReturnGoodsInfoDetailActivity by id, including the tracking
 * RecyclerView, and nulls them on unbind. findRequiredViewAsType throws, naming the field, if an
 * id is absent from the layout or its view has another type, so the layout and the field types
 * must stay in step.
 */
package com.tz.galaxy.view.person.order.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class ReturnGoodsInfoDetailActivity_ViewBinding implements Unbinder {
  private ReturnGoodsInfoDetailActivity target;

  public ReturnGoodsInfoDetailActivity_ViewBinding(ReturnGoodsInfoDetailActivity target) {
    // Looks up views from the window's decor view, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnGoodsInfoDetailActivity_ViewBinding(ReturnGoodsInfoDetailActivity target,
      View source) {
    this.target = target;

    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_copy_address = Utils.findRequiredViewAsType(source, R.id.iv_copy_address, "field 'iv_copy_address'", ImageView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tv_express_company = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tv_express_company'", TextView.class);
    target.tv_express_no = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tv_express_no'", TextView.class);
    // The field name logisticList differs from the id logistic_list; the message string names the
    // field, so a binding error points at the Java side.
    target.logisticList = Utils.findRequiredViewAsType(source, R.id.logistic_list, "field 'logisticList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReturnGoodsInfoDetailActivity target = this.target;
    // A second unbind throws, which stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tv_address = null;
    target.iv_copy_address = null;
    target.tv_explain = null;
    target.tv_express_company = null;
    target.tv_express_no = null;
    target.logisticList = null;
  }
}
