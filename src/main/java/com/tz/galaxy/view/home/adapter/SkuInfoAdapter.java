/*
 * Lists specification key/value pairs, writing key to tv_1 and value to tv_2 of each item_sku_info
 * row.
 */
package com.tz.galaxy.view.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tz.galaxy.R;
import com.tz.galaxy.data.GoodsDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SkuInfoAdapter extends BaseQuickAdapter<GoodsDetailBean.SpecificationInfoList, BaseViewHolder> {



    public SkuInfoAdapter() {
        super(R.layout.item_sku_info, null);
    }


    @Override
    public void setNewData(List<GoodsDetailBean.SpecificationInfoList> data) {
        // Copies into a fresh ArrayList so the adapter never holds the caller's list, and turns
        // null into an empty list.
        List<GoodsDetailBean.SpecificationInfoList> list = new ArrayList<>();
        if (null != data) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.SpecificationInfoList item) {
        helper.setText(R.id.tv_1, item.key)
                .setText(R.id.tv_2,  item.value);
    }
}
