/*
 * Shows one category's goods as a two-column staggered grid with refresh and load-more paging,
 * built on BaseListFragment. getInstance stores the category id in the arguments, and getAdapter
 * reads it back and sets up the adapter. loadListData then requests pages for that id, replacing
 * the list on refresh and appending to it otherwise.
 */
package com.tz.galaxy.view.home;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.ScreenUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.view.home.adapter.HomeGoodsAdapter;
import com.tz.galaxy.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class TeaAreaFragment extends BaseListFragment {
  private HomeGoodsAdapter mAdapter;

  private int categoryId;
  /**
   * The id is kept in the arguments bundle, which Android restores when it recreates the fragment;
   * a plain field set here would be lost on recreation.
   */
  public static TeaAreaFragment getInstance(int categoryId) {
    TeaAreaFragment fragment = new TeaAreaFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("categoryId",categoryId);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  public BaseQuickAdapter getAdapter() {
    // categoryId is set only here, so loadListData sends the right id only if getAdapter ran
    // first; before that it sends 0.
    categoryId = getArguments().getInt("categoryId");
    mAdapter = new HomeGoodsAdapter();
    // Span count 2 matches the two columns of getLayoutManager, and the 8 dp gap is converted to
    // pixels for the screen density.
    recyclerView.addItemDecoration(new SpaceItemDecoration(2, ScreenUtils.dip2px(getActivity(), 8)));
    mAdapter.bindToRecyclerView(recyclerView);
    mAdapter.setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.start(mActivity,mAdapter.getItem(position).getProdId(),true));
    return mAdapter;
  }

  @Override
  public void loadListData() {
    Map<String, Object> map = new HashMap<>();
    map.put("size", DEFAULT_PAGE_SIZE);
    // current is the 1-based page number. After a refresh and two load-mores, the request asks for
    // page 3 with DEFAULT_PAGE_SIZE items.
    if (isRefresh) {
      current = 1;
    } else {
      current++;
    }
    map.put("current", current);
    map.put("categoryId",categoryId);
    RetrofitClient.createApi(MallApi.class)
        .getGoodsByCategory(map)
        .compose(RxHelper.handleResult())
        .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
          @Override
          protected void onSuccess(ListData<GoodsBean> data) {
            // The records are passed to setEnd first. They then replace the list on a refresh, or
            // are added after the existing items.
            setEnd(data.records);
            if (isRefresh) {
              mAdapter.setNewData(data.records);
            } else {
              mAdapter.addData(data.records);
            }
          }

          @Override
          protected void onFailure(String msg, int code) {
            // finishLoad is called here because onSuccess, which handles the records, is not
            // reached on failure. The page that failed is taken back, so the next load-more asks
            // for it again.
            super.onFailure(msg, code);
            loadFailed();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            loadFailed();
          }
        });
  }

  @Override
  public StaggeredGridLayoutManager getLayoutManager() {
    StaggeredGridLayoutManager sglm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    // GAP_HANDLING_NONE stops the manager from moving items between columns to close gaps, so
    // items keep their place while scrolling.
    sglm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    return sglm;
  }

  @Override
  public int getContentLayout() {
    return R.layout.ftagment_other_list;
  }

  
}
