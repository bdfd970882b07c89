/*
 * Binds the view fields of ApplyRefundDetailActivity for ButterKnife. The constructor looks up
 * each view id in the source view and assigns it to the matching field, and unbind clears those
 * fields again. The one-argument constructor uses the activity window's decor view as the source,
 * so it must run after the content layout is set. findRequiredViewAsType fails when an id is
 * missing or its view is of another class, and the field description is given for its message.
 */
package com.tz.galaxy.view.person.order.refund;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class ApplyRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null to mark the binding as cleared.
   */
  private ApplyRefundDetailActivity target;

  public ApplyRefundDetailActivity_ViewBinding(ApplyRefundDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listed id must exist in the layout with the declared view class, or the lookup fails and
   * the binding is not completed.
   */
  public ApplyRefundDetailActivity_ViewBinding(ApplyRefundDetailActivity target, View source) {
    this.target = target;

    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // view_progress is bound like the rest even though the activity never reads it after binding.
    target.view_progress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", ConstraintLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_amount_2, "field 'tv_amount_2'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.btn_contact_service = Utils.findRequiredViewAsType(source, R.id.btn_contact_service, "field 'btn_contact_service'", Button.class);
    target.btn_revoke_apply = Utils.findRequiredViewAsType(source, R.id.btn_revoke_apply, "field 'btn_revoke_apply'", Button.class);
    target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyRefundDetailActivity target = this.target;
    // A second unbind throws rather than running silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views, so any later use of them
    // fails with a NullPointerException.
    target.iv_status = null;
    target.tv_status = null;
    target.tv_intro = null;
    target.tv_amount = null;
    target.view_progress = null;
    target.img_cover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_reason = null;
    target.tv_amount_2 = null;
    target.tv_order_no = null;
    target.tv_explain = null;
    target.btn_contact_service = null;
    target.btn_revoke_apply = null;
    target.btn_modify = null;
  }
}
