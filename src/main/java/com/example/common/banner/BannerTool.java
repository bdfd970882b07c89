/*
 * Configures a BannerViewPager in one call. Indicator, autoplay, adapter and click handling are
 * set up before create(), then each string becomes a picture page and the list is loaded.
 */
package com.example.common.banner;

import android.content.Context;

import com.base.core.ui.BaseCallback;
import com.example.common.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banners of goods pictures.
 */
public class BannerTool {

    /**
     * Fills the banner with the pictures, shown as "n/total" at the bottom right; a tap hands the
     * picture's position to the callback.
     */
    @SuppressWarnings("unchecked")
    public static void setBannerProduct(Context context, BannerViewPager banner, List<String> images, BaseCallback<Integer> callback) {
        FigureIndicatorView indicator = new FigureIndicatorView(context);
        indicator.setBackgroundResource(R.drawable.shape_4d000000_8);
        // These settings are chained before create(); autoplay advances every 3000 ms.
        banner.setAutoPlay(true)
                .setInterval(3000)
                .setIndicatorView(indicator)
                .setIndicatorGravity(4)
                .setAdapter(new BannerAdapter())
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        // Passes the library's page position straight to the callback.
                        callback.response(position);
                    }
                })
                .create();
        List<BannerData> data = new ArrayList<>();
        for (String image : images) {
            data.add(new BannerData(image));
        }
        // Loaded after create(). An empty or one-picture list leaves the figure indicator at a
        // page size of at most one, so it measures to zero size.
        banner.refreshData(data);
    }
}
