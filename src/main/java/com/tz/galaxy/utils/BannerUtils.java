/*
 * Loads the mall's ad list through Retrofit and RxJava and shows it in a BannerViewPager. On
 * success the pager is set up and given one page per ad image. Clicking a page then routes by the
 * ad's type, opening goods details or a web link. setListener attaches a separate click handler
 * that indexes a caller-supplied ad list by page position.
 */
package com.tz.galaxy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.example.common.banner.BannerAdapter;
import com.example.common.banner.BannerData;
import com.example.common.banner.NetViewHolder;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.StringUtils;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.AdBean;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BannerUtils {


    /**
     * Page position is used directly as an index into list, so list must match the banner's pages
     * in order and length. A position past its end throws IndexOutOfBoundsException.
     */
    public static void setListener(BannerViewPager<BannerData, NetViewHolder> banner, List<AdBean> list, Context context) {
        banner.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                setClick(list.get(position), context);
            }
        });

    }

    /**
     * Builds the MallApi service and composes the call with RxHelper.handleResult, which yields
     * the ad list as List<AdBean>.
     */
    private static Observable<List<AdBean>> getBanner() {
        return RetrofitClient.createApi(MallApi.class).getMallAds()
                .compose(RxHelper.handleResult());
    }


    public static void setClick(AdBean value, Context context) {
    }

    public static void initBanner(RxManager rxManager, BannerViewPager<BannerData, NetViewHolder> mViewPager, Context context) {
        // Nothing is fetched until this subscribe. The rxManager goes to BaseObserver, and the
        // banner is only set up once data arrives.
        getBanner()
                .subscribe(new BaseObserver<List<AdBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AdBean> data) {
                        // Pages slide for 800 ms and auto-advance every 3000 ms. The indicator
                        // uses 4 dp gaps, 4 dp normal and 10 dp selected slider widths, and
                        // colours #333333 normal and #FF761A selected.
                        mViewPager
                                .setAutoPlay(true)
                                .setScrollDuration(800)
                                .setIndicatorStyle(4)
                                .setIndicatorSliderGap(DensityUtil.dp2px(4))
                                .setIndicatorSliderWidth(DensityUtil.dp2px(4), DensityUtil.dp2px(10))
                                .setIndicatorSliderColor(Color.parseColor("#333333"), Color.parseColor("#FF761A"))
                                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                                .setInterval(3000)
                                .setAdapter(new BannerAdapter())
                                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                    @Override
                                    public void onPageClick(int position) {

                                        // data is the same list that listData is built from in
                                        // order, so page i always maps to ad i.
                                        AdBean bean = data.get(position);
                                        int type = bean.type;
                                        switch (type) {
                                            case 2:
                                                // A non-numeric value skips navigation without
                                                // error. For example, value "57" opens
                                                // GoodsDetailActivity with id 57.
                                                if(StringUtils.isInteger(bean.value)) {
                                                    GoodsDetailActivity.start(context, Integer.valueOf(bean.value),true );
                                                }
                                                break;
                                            case 4:
                                                // Type 4 hands value to the system as a URI with the
                                                // VIEW action. Any type other than 2 or 4 does
                                                // nothing on click.
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                Uri content_url = Uri.parse(bean.value);
                                                intent.setData(content_url);
                                                context.startActivity(intent);
                                                break;

                                        }
                                    }
                                })
                                .registerOnPageChangeCallback(
                                        new ViewPager2.OnPageChangeCallback() {
                                            @Override
                                            public void onPageSelected(int position) {
                                                super.onPageSelected(position);
                                            }
                                        })
                                .create();

                        // One BannerData per ad is built from its image URL, keeping the ads'
                        // order.
                        List<BannerData> listData = new ArrayList<>();
                        for (AdBean listDatum : data) {
                            listData.add(new BannerData(listDatum.imgUrl));
                        }
                        mViewPager.refreshData(listData);
                    }
                });
    }
}
