/*
 * Home screen of the app: a banner, shortcut entries that open other screens or post an EventBus
 * event, a three-item tea goods row, promotion images, a horizontal category strip, and a paged
 * two-column goods list for the chosen category. getAdapter wires the category strip, the tea row
 * and the goods list, starts the banner and asks for the categories. Their reply picks the first
 * category, stores its id in categoryID and calls loadListData with isRefresh set. A refresh
 * restarts paging at page 1 and also reloads the tea row and the promotion images, while later
 * calls fetch the next page. categoryID and noCategory are shared by the category callbacks,
 * category taps and paging, and together they decide whether a page request can be sent at all.
 */
package com.tz.galaxy.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.ScreenUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.AdBean;
import com.tz.galaxy.data.CategoryBean;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.utils.BannerUtils;
import com.tz.galaxy.view.home.adapter.HomeCategoryAdapter;
import com.tz.galaxy.view.home.adapter.HomeGoodsAdapter;
import com.tz.galaxy.view.home.adapter.HomeTeaGoodsAdapter;
import com.tz.galaxy.widget.SpaceItemDecoration;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */

public class HomeFragment extends BaseListFragment {

    @BindView(R.id.banner_ads)
    BannerViewPager bannerAds;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.view_1)
    LinearLayout view1;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.tv_shopping)
    TextView tvShopping;
    @BindView(R.id.tv_retail_area)
    TextView tvRetailArea;
    @BindView(R.id.tv_galaxy_coupon)
    TextView tvGalaxyCoupon;
    @BindView(R.id.tv_galaxy_shell)
    TextView tvGalaxyShell;
    @BindView(R.id.tv_game_area)
    TextView tvGameArea;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_tea_area_more)
    ImageView tvTeaAreaMore;
    @BindView(R.id.rv_tea_area)
    RecyclerView rvTeaArea;
    @BindView(R.id.view_tea_area)
    ConstraintLayout viewTeaArea;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.view_life_area)
    ConstraintLayout viewLifeArea;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    @BindView(R.id.iv_indulgence_1)
    ImageView ivIndulgence1;
    @BindView(R.id.iv_indulgence_2)
    ImageView ivIndulgence2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_kill)
    ImageView ivKill;
    @BindView(R.id.view_kill)
    ConstraintLayout viewKill;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_boutique)
    ImageView ivBoutique;
    @BindView(R.id.view_boutique)
    ConstraintLayout viewBoutique;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.iv_newcomers)
    ImageView ivNewcomers;
    @BindView(R.id.view_newcomers)
    ConstraintLayout viewNewcomers;
    @BindView(R.id.iv_6)
    ImageView iv6;
    @BindView(R.id.iv_hot)
    ImageView ivHot;
    @BindView(R.id.view_hot)
    ConstraintLayout viewHot;
    @BindView(R.id.view_2)
    ConstraintLayout view2;
    @BindView(R.id.iv_big_show)
    ImageView ivBigShow;
    @BindView(R.id.iv_home_goods)
    ImageView ivHomeGoods;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.view_category)
    ConstraintLayout viewCategory;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;

    private HomeCategoryAdapter categoryAdapter;
    private LinearLayoutManager categoryManager;
    /**
     * Goods list adapter, returned by getAdapter; page 1 replaces its data and each later page is
     * appended.
     */
    private HomeGoodsAdapter mAdapter;
    /**
     * -1 means no category is chosen yet. loadListData loads no goods while it holds this value, so
     * the goods list stays empty until getCategories sets a real id.
     */
    private int categoryID = -1;
    /**
     * Set once the category request has failed or brought no category; loadListData then asks for
     * the categories again.
     */
    private boolean noCategory;
    /**
     * Filled only by getTeaGoods, which runs on each refresh, so the tea row is replaced rather
     * than grown.
     */
    private HomeTeaGoodsAdapter teaGoodsAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initListener() {
        // An empty listener; the one set on ivBigShow further down replaces it, since a view keeps
        // one click listener.
        ivBigShow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        ivJoin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BrandJoinActivity.start(mActivity);
            }
        });
        tvGalaxyCoupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The fixed string is the only thing that tells GalaxyGoodsActivity which list to
                // show; the shell entry below passes a different one.
                GalaxyGoodsActivity.start(mActivity, "autumnZone");
            }
        });
        tvGalaxyShell.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GalaxyGoodsActivity.start(mActivity, "freshZone");
            }
        });
        tvGameArea.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens no screen itself: it posts ChangeIndex(1) on the default EventBus for a
                // subscriber elsewhere to act on.
                EventBus.getDefault().post(new MyEventBusBean.ChangeIndex(1));
            }
        });
        viewTeaArea.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The tea panel passes 2, while the shopping entry and every promotion image below
                // pass 1.
                TeaAreaActivity.start(mActivity, 2);
            }
        });
        tvShopping.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 购物区
                TeaAreaActivity.start(mActivity, 1);
            }
        });
        tvRetailArea.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 零售区
                RetailAreaActivity.start(mActivity);
            }
        });


        ivPoster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TeaAreaActivity.start(mActivity, 1);
            }
        });
        ivHomeGoods.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TeaAreaActivity.start(mActivity, 1);

            }
        });
        // Replaces the empty listener set on ivBigShow above.
        ivBigShow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TeaAreaActivity.start(mActivity, 1);
            }
        });
        view2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TeaAreaActivity.start(mActivity, 1);
            }
        });
        ivIndulgence1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TeaAreaActivity.start(mActivity, 1);
            }
        });
        ivIndulgence2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TeaAreaActivity.start(mActivity, 1);
            }
        });
        view1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // view1 is the tappable area that opens the search screen.
                SearchGoodsActivity.start(mActivity);
            }
        });
    }

    /**
     * Sets up all three RecyclerViews, the banner and the life area's visibility, and starts the
     * category request. The first goods page is loaded only after that request answers, through
     * getCategories.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        categoryManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(categoryManager);
        categoryAdapter = new HomeCategoryAdapter();
        categoryAdapter.bindToRecyclerView(rvCategory);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryBean categoryBean = categoryAdapter.getItem(position);
            // Tapping the category that is already selected does nothing and sends no request.
            if (categoryBean.categoryId == categoryID) return;

            //取消选中状态
            List<CategoryBean> data = categoryAdapter.getData();
            // At most one category is selected at a time, so the loop stops at the first selected
            // item it finds.
            for (CategoryBean datum : data) {
                if (datum.isSelect()) {
                    datum.setSelect(false);
                    break;
                }
            }
            //选中当前item
            categoryBean.setSelect(true);
            categoryID = categoryBean.categoryId;
            // A full redraw, so both the old and the new selection are shown with their new state.
            categoryAdapter.notifyDataSetChanged();

            // isRefresh makes loadListData start again at page 1, replace the goods list and
            // reload the tea row and promotion images.
            isRefresh = true;
            loadListData();
        });

        rvTeaArea.setLayoutManager(getTeaLayoutManager());
        rvTeaArea.addItemDecoration(getTeaItemDecoration());
        teaGoodsAdapter = new HomeTeaGoodsAdapter();
        teaGoodsAdapter.bindToRecyclerView(rvTeaArea);

        mAdapter = new HomeGoodsAdapter();
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, ScreenUtils.dip2px(getActivity(), 8)));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen for the tapped item's prodId.
            GoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getProdId(), true);
        });
        getCategories();
        BannerUtils.initBanner(rxManager, bannerAds, mActivity);
        // With no switch stored, viewLifeArea keeps whatever visibility the layout gives it. When
        // onLineSwitch is 1 it is hidden with INVISIBLE, which still keeps its space in the
        // layout, unlike GONE.
        if (StoreSp.getSwitch() != null) {
            if (StoreSp.getSwitch().onLineSwitch == 1) {
                viewLifeArea.setVisibility(View.INVISIBLE);
            } else {
                viewLifeArea.setVisibility(View.VISIBLE);
            }
        }
        return mAdapter;
    }

    @Override
    public void loadListData() {
        // Paging needs a category id. Calls made before getCategories succeeds are dropped; after
        // it failed or brought no category, a pull to refresh asks for the categories again.
        if (categoryID == -1) {
            if (noCategory) getCategories();
            return;
        }
        // Request parameters: page size, page number and category id.
        Map<String, Object> map = new HashMap<>();
        map.put("size", DEFAULT_PAGE_SIZE);
        // A refresh resets current to 1 and fires the tea and promotion requests. Otherwise the
        // page number moves on, e.g. 1 after a refresh, then 2 and 3 on two load-mores.
        if (isRefresh) {
            current = 1;
            getTeaGoods();
            homePromotion();
        } else {
            current++;
        }
        map.put("current", current);
        map.put("categoryId", categoryID);
        // The id this request was sent for, compared with categoryID when the reply arrives.
        int requested = categoryID;
        RetrofitClient.createApi(MallApi.class)
                .getGoodsByCategory(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> data) {
                        // A reply for a category tapped away from before it came is dropped.
                        if (requested != categoryID) return;
                        setEnd(data.records);
                        // isRefresh is read when the reply arrives, not when the request was sent;
                        // setNewData replaces the list and addData appends to it.
                        if (isRefresh) {
                            mAdapter.setNewData(data.records);
                        } else {
                            mAdapter.addData(data.records);
                        }
                    }

                    @Override
                    protected void onFailure(String error, int errorCode) {
                        super.onFailure(error, errorCode);
                        // On failure the adapter is left untouched, so the items already shown
                        // stay on screen. The page that failed is taken back, so the next
                        // load-more asks for it again, and finishLoad ends the loading state.
                        loadFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed();
                    }
                });
    }

    private List<AdBean> homePromotionData;

    /**
     * Fetches the promotion list and loads each entry's imgUrl with Glide into the view chosen by
     * its field value: 4 goes to ivPoster, 5 to ivBigShow, 6 to ivHomeGoods, 7 to ivNewcomers and
     * 8 to ivHot. Any other value is skipped. If two entries share a value, both loads target the
     * same view.
     */
    private void homePromotion() {
        RetrofitClient.createApi(MallApi.class)
                .homePromotion()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AdBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AdBean> data) {
                        homePromotionData = data;
                        for (AdBean adBean : data) {
                            switch (adBean.field) {
                                case 4:
                                    GlideUtil.loadImage(ivPoster, adBean.imgUrl);
                                    break;
                                case 5:
                                    GlideUtil.loadImage(ivBigShow, adBean.imgUrl);
                                    break;
                                case 6:
                                    GlideUtil.loadImage(ivHomeGoods, adBean.imgUrl);
                                    break;
                                case 7:
                                    GlideUtil.loadImage(ivNewcomers, adBean.imgUrl);
                                    break;
                                case 8:
                                    GlideUtil.loadImage(ivHot, adBean.imgUrl);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Always asks for page 1 with size 3, which fills one row of the three-column tea grid.
     */
    private void getTeaGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("size", 3);
        map.put("current", 1);
        RetrofitClient.createApi(MallApi.class)
                .getTeaGoods(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> data) {
                        teaGoodsAdapter.setNewData(data.records);
                    }
                });
    }

    /**
     * Loads the category strip and, on success, starts the first goods page for the first
     * category. A failure sets noCategory, so the next loadListData call asks again.
     */
    private void getCategories() {
        RetrofitClient.createApi(MallApi.class)
                .getCategories()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<CategoryBean>>(rxManager, false) {
                    @Override
                    protected void onSuccess(List<CategoryBean> data) {
                        // When onLineSwitch is 1, the category whose name equals the fixed string
                        // is dropped. iterator.remove is used because removing through the list
                        // while iterating it would throw ConcurrentModificationException.
                        if (null != StoreSp.getSwitch() && StoreSp.getSwitch().onLineSwitch == 1) {
                            Iterator<CategoryBean> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().categoryName.equals("茶叶专区")) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The first remaining category becomes the default selection. With none
                        // left there is nothing to page, and a pull to refresh asks again.
                        if (data.isEmpty()) {
                            noCategory = true;
                            finishLoad();
                            return;
                        }
                        // The selection flag and categoryID are set before setNewData, so the
                        // strip is drawn with the first item already selected.
                        data.get(0).setSelect(true);
                        categoryID = data.get(0).categoryId;
                        categoryAdapter.setNewData(data);
                        // Loads page 1 for the new category and also refreshes the tea row and the
                        // promotion images.
                        isRefresh = true;
                        loadListData();
                    }

                    @Override
                    protected void onFailure(String error, int errorCode) {
                        super.onFailure(error, errorCode);
                        noCategory = true;
                        finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        noCategory = true;
                        finishLoad();
                    }
                });
    }

    /**
     * Two columns laid out vertically. GAP_HANDLING_NONE stops the layout from moving items
     * between columns while scrolling to close gaps.
     */
    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        StaggeredGridLayoutManager groupLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        groupLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return groupLayoutManager;
    }

    /**
     * Three columns, matching the three items getTeaGoods asks for.
     */
    private RecyclerView.LayoutManager getTeaLayoutManager() {
        return new FastGridLayoutManager(mActivity
                , 3);
    }

    private RecyclerView.ItemDecoration getTeaItemDecoration() {
        return new GridDecoration(false, 5, 3);
    }
}
