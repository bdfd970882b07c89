/*
 * Banner page holder that finds banner_image once when created and loads each page's picture path
 * into it through GlideUtil.
 */
package com.example.common.banner;

import android.view.View;
import android.widget.ImageView;

import com.example.common.R;
import com.example.common.utils.GlideUtil;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Banner page showing one picture from the network.
 */
public class NetViewHolder extends BaseViewHolder<BannerData> {
    private final ImageView imageView;

    public NetViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.banner_image);
    }

    @Override
    public void bindData(BannerData data, int position, int pageSize) {
        // Loads imagePath whatever the page type; type and cover are not read.
        GlideUtil.loadImage(imageView, data.getImagePath());
    }
}
