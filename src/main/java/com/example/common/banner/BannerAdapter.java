/*
 * Banner adapter that inflates item_banner_net for every page and passes each page's data to a
 * NetViewHolder to bind.
 */
package com.example.common.banner;

import android.view.View;

import com.example.common.R;
import com.zhpan.bannerview.BaseBannerAdapter;

/**
 * Banner of network pictures.
 */
public class BannerAdapter extends BaseBannerAdapter<BannerData, NetViewHolder> {

    @Override
    protected void onBind(NetViewHolder holder, BannerData data, int position, int pageSize) {
        // Position and page size are passed through unchanged.
        holder.bindData(data, position, pageSize);
    }

    @Override
    public NetViewHolder createViewHolder(View itemView, int viewType) {
        return new NetViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_net;
    }
}
