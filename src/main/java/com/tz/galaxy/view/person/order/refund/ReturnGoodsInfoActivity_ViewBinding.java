/*
 * Binds the eight view fields of ReturnGoodsInfoActivity to their views by id and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong
 * type fails at bind time, with the field name in the message, instead of surfacing later as a
 * null.
 */
package com.tz.galaxy.view.person.order.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class ReturnGoodsInfoActivity_ViewBinding implements Unbinder {
  private ReturnGoodsInfoActivity target;

  public ReturnGoodsInfoActivity_ViewBinding(ReturnGoodsInfoActivity target) {
    // The single-argument form searches the whole window through its decor view, so it must run
    // after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnGoodsInfoActivity_ViewBinding(ReturnGoodsInfoActivity target, View source) {
    this.target = target;

    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_copy_address = Utils.findRequiredViewAsType(source, R.id.iv_copy_address, "field 'iv_copy_address'", ImageView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tv_express_company = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tv_express_company'", TextView.class);
    target.ed_express_no = Utils.findRequiredViewAsType(source, R.id.ed_express_no, "field 'ed_express_no'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    ReturnGoodsInfoActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the activity must not
    // use them after unbind.
    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tv_address = null;
    target.iv_copy_address = null;
    target.tv_explain = null;
    target.tv_express_company = null;
    target.ed_express_no = null;
    target.btn_commit = null;
  }
}
