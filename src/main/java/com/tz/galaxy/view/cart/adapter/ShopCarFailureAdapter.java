/*
 * Shows cart items as rows of the item_shop_car_failure layout, each with the product name, SKU
 * name and image.
 */
package com.tz.galaxy.view.cart.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.tz.galaxy.R;
import com.tz.galaxy.data.ShopCartItemDtoListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFailureAdapter extends BaseQuickAdapter<ShopCartItemDtoListBean, BaseViewHolder> {

    public ShopCarFailureAdapter() {
        super(R.layout.item_shop_car_failure, null);
    }


    /**
     * Copies the given list into a new ArrayList, so null becomes an empty list and later changes
     * to the caller's list do not reach the adapter.
     */
    @Override
    public void setNewData(List<ShopCartItemDtoListBean> data) {
        List<ShopCartItemDtoListBean> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartItemDtoListBean item) {
        // tv_amount is registered as a clickable child, so taps on the SKU text go to the
        // child-click listener set on this adapter.
        helper.setText(R.id.tv_name, item.prodName)
                .setText(R.id.tv_amount, item.skuName)
                .addOnClickListener(R.id.tv_amount);
        ImageView img = helper.getView(R.id.iv_goods_img);
        GlideUtil.loadImage(img, item.pic);
    }


}
