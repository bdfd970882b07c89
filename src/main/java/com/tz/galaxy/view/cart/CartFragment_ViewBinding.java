/*
 * Binds each view field of a CartFragment to the view with the matching id inside a given root
 * view, and clears those fields again. The constructor looks up all twenty-two views in one pass,
 * so the fragment can use every field as soon as it returns. unbind nulls the same twenty-two
 * fields and refuses a second call, so the fragment stops holding references to those views once
 * it has run.
 */
package com.tz.galaxy.view.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tz.galaxy.R;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private CartFragment target;

    /**
     * source must be the inflated root that contains every id below. If a view is missing or has a
     * different type, the lookup throws, and the quoted text names the field in the message.
     */
    public CartFragment_ViewBinding(CartFragment target, View source) {
        this.target = target;

        // Each lookup writes straight into a field of the fragment, so those fields must be
        // visible from this package rather than private.
        target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
        target.rvFailure = Utils.findRequiredViewAsType(source, R.id.rv_failure, "field 'rvFailure'", RecyclerView.class);
        target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", RelativeLayout.class);
        target.tvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_title, "field 'tvLikeTitle'", TextView.class);
        target.viewLike = Utils.findRequiredViewAsType(source, R.id.view_like, "field 'viewLike'", ConstraintLayout.class);
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
        target.viewFailure = Utils.findRequiredViewAsType(source, R.id.view_failure, "field 'viewFailure'", ConstraintLayout.class);
        target.rvShopCar = Utils.findRequiredViewAsType(source, R.id.rv_shop_car, "field 'rvShopCar'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
        target.tvFailureCount = Utils.findRequiredViewAsType(source, R.id.tv_failure_count, "field 'tvFailureCount'", TextView.class);
        target.tvClearFailure = Utils.findRequiredViewAsType(source, R.id.tv_clear_failure, "field 'tvClearFailure'", TextView.class);
        target.tv_discount_amount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tv_discount_amount'", TextView.class);
    }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so this binding no longer reaches the
        // fragment even if one of the steps below fails.
        this.target = null;

        // Nulls exactly the fields set in the constructor. A field added to the constructor must
        // also be cleared here, or the fragment keeps that view after unbinding.
        target.baseList = null;
        target.rvFailure = null;
        target.baseSmart = null;
        target.tvConfirm = null;
        target.ivCheck = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.tvPriceTxt = null;
        target.tvDelete = null;
        target.tvTitle = null;
        target.viewTop = null;
        target.tvLikeTitle = null;
        target.viewLike = null;
        target.viewBottom = null;
        target.viewFailure = null;
        target.rvShopCar = null;
        target.scrollView = null;
        target.tvEmpty = null;
        target.viewEmpty = null;
        target.tvFailureCount = null;
        target.tvClearFailure = null;
        target.tv_discount_amount = null;
    }
}
