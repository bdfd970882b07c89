/*
 * Shows a list of strings as images, one per item_dynamic_child_img row; each string goes with the
 * row's rounded image view to GlideUtil.loadImage, which does the loading.
 */
package com.tz.galaxy.view.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;

public class DynamicChildImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DynamicChildImageAdapter() {
        super(R.layout.item_dynamic_child_img);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView iv_child = helper.getView(R.id.iv_child);
        GlideUtil.loadImage(iv_child, item, mContext);
    }

}
