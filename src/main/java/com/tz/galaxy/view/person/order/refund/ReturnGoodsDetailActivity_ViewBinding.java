/*
 * ButterKnife binding for ReturnGoodsDetailActivity. The constructor looks up each view id under a
 * root view, which defaults to the window's decor view, and writes the result into the matching
 * activity field. unbind reverses this by nulling every field and clearing the target. The
 * activity's view fields are set only between the two calls, and a second unbind is rejected.
 */
package com.tz.galaxy.view.person.order.refund;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class ReturnGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and its null value then marks the binding as already unbound.
     */
    private ReturnGoodsDetailActivity target;

    /**
     * Binds against the whole window, so the content layout must already be set when this runs.
     */
    public ReturnGoodsDetailActivity_ViewBinding(ReturnGoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: ButterKnife's Utils throws when an id is missing from source, and
     * the quoted field name is used in that error message. Typed lookups also check the view's
     * class.
     */
    public ReturnGoodsDetailActivity_ViewBinding(ReturnGoodsDetailActivity target, View source) {
        this.target = target;

        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.view_progress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", ConstraintLayout.class);
        // The progress lines and step markers are bound as plain View, so any view type in the
        // layout fits these ids.
        target.view_line_1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
        target.view_line_2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'view_line_2'");
        target.view_line_3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'view_line_3'");
        target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
        target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
        target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
        target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.tv_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_amount_2, "field 'tv_amount_2'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.view_img = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'view_img'", LinearLayout.class);
        // The layout id rcy_img goes to the field named recyclerView, and the description string
        // names the field, not the id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'recyclerView'", RecyclerView.class);
        target.btn_contact_service = Utils.findRequiredViewAsType(source, R.id.btn_contact_service, "field 'btn_contact_service'", Button.class);
        target.btn_revoke_apply = Utils.findRequiredViewAsType(source, R.id.btn_revoke_apply, "field 'btn_revoke_apply'", Button.class);
        target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", Button.class);
    }

    /**
     * Clears every view reference the constructor set on the activity.
     */
    @Override
    public void unbind() {
        ReturnGoodsDetailActivity target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the target counts as unbound from this point on.
        this.target = null;

        // Every field assigned in the constructor is nulled below, so a view added to one list
        // must also be added to the other.
        target.iv_status = null;
        target.tv_status = null;
        target.tv_intro = null;
        target.tv_amount = null;
        target.view_progress = null;
        target.view_line_1 = null;
        target.view_line_2 = null;
        target.view_line_3 = null;
        target.view_1 = null;
        target.view_2 = null;
        target.view_3 = null;
        target.view_4 = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.img_cover = null;
        target.tv_goods_name = null;
        target.tv_good_type = null;
        target.tv_price = null;
        target.tv_num = null;
        target.tv_reason = null;
        target.tv_amount_2 = null;
        target.tv_order_no = null;
        target.tv_explain = null;
        target.tv_info = null;
        target.view_img = null;
        target.recyclerView = null;
        target.btn_contact_service = null;
        target.btn_revoke_apply = null;
        target.btn_modify = null;
    }
}
