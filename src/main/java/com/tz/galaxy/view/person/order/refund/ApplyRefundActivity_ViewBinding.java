/*
 * Binds ApplyRefundActivity's view fields to the views of its layout and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one looks up
 * each id in source and casts it to the field's type. unbind sets every field and the stored
 * target to null, so it can run only once.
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

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ApplyRefundActivity target;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, and the quoted
    // field name is used in that error message.
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.ed_explain = Utils.findRequiredViewAsType(source, R.id.ed_explain, "field 'ed_explain'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, reading any of these fields on the activity gives null.
    target.img_cover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_reason = null;
    target.tv_amount = null;
    target.ed_explain = null;
    target.btn_commit = null;
  }
}
