/*
 * Builds a paged list screen with pull-to-refresh and load-more. initUi wires the RecyclerView,
 * the SmartRefreshLayout and the adapter with its empty view, then starts the first load.
 * Pull-down sets isRefresh to true and load-more sets it to false before each loadListData call.
 * That flag tells setEnd and loadFailed whether the result is a fresh first page or an appended
 * page. Subclasses supply the adapter and the loading, and may override the hooks at the end to
 * add a header, a layout manager or a divider, or to turn refresh off.
 */
package com.base.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.ui.mvp.BaseListView;
import com.base.core.widget.BaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.fastbase.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements BaseListView {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseTitleBar titlebar;
    public View base_view;
    public ImageView imgEmpty;
    public ImageView iv_bg;
    public TextView tvNoData;
    public LinearLayout base_group;
    /**
     * True while the running load came from a pull-down, false while it came from load-more, so
     * setEnd and loadFailed must be called for that same load.
     */
    public boolean isRefresh = true;
    /**
     * Page length used by setEnd, which treats any shorter page as the last one.
     */
    public int DEFAULT_PAGE_SIZE = 20;
    /**
     * Page counter starting at 1, which loadFailed steps back by one after a failed load-more.
     */
    public int current=1;

    /**
     * 空数据图片
     */
    public int getEmptyImg() {
        return BaseCore.emptyImg;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initUi() {
        recyclerView = rootView.findViewById(R.id.base_list);
        refreshLayout = rootView.findViewById(R.id.base_smart);
        titlebar = rootView.findViewById(R.id.titlebar);
        base_view = rootView.findViewById(R.id.base_view);
        iv_bg = rootView.findViewById(R.id.iv_bg);
        base_group=rootView.findViewById(R.id.base_group);
        // A null layout manager, the default, falls back to a vertical LinearLayoutManager.
        if (getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(getLayoutManager());
        }
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        if (autoRefresh()) {
            refreshLayout.autoRefresh();
        }
        //是否开启下拉刷新
        if (!canRefresh()) {
            refreshLayout.setEnableRefresh(false);
        }
        // Load-more fires on its own near the end of the list, but not while the items don't fill
        // the screen, so a short first page sends no second request.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                loadListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                loadListData();
            }
        });
        BaseQuickAdapter baseQuickAdapter = getAdapter();
        // setHeaderAndEmpty keeps the header visible next to the empty view when the list has no
        // items.
        if (getHeaderView() != null) {
            baseQuickAdapter.addHeaderView(getHeaderView());
            baseQuickAdapter.setHeaderAndEmpty(true);
        }
        // Inflated without a parent; the adapter shows this view while its data is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list, null);
        imgEmpty = view.findViewById(R.id.img_empty_list);
        imgEmpty.setImageResource(getEmptyImg());
        tvNoData = view.findViewById(R.id.tv_no_data);
        baseQuickAdapter.setEmptyView(view);
        recyclerView.setAdapter(baseQuickAdapter);
        // Without auto-refresh, loadListData runs directly while isRefresh still holds its initial
        // true, so the first result is handled as a refresh.
        if (autoRefresh()) {
            refreshLayout.autoRefresh();
        } else {
            loadListData();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Ends a load that failed. A failed next page is taken back, so the next load-more asks for
     * it again.
     */
    public void loadFailed() {
        if (!isRefresh) current--;
        finishLoad();
    }

    /**
     * 结束加载.
     */
    public void finishLoad() {
        // Ends whichever of refresh or load-more is running, and hides base_view when the layout
        // has one.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (base_view != null)
            base_view.setVisibility(View.GONE);
    }

    /**
     * 设置是否加载结束.
     */
    public void setEnd(List<?> data) {
        if (base_view != null)
            base_view.setVisibility(View.GONE);
        // An empty refresh turns load-more off entirely, while an empty load-more only shows the
        // no-more-data footer.
        if (EmptyUtils.isEmpty(data)) {
            if (isRefresh) {
                // 关闭加载全部
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        if (isRefresh) {
            // With DEFAULT_PAGE_SIZE 20, a refresh returning 12 items ends with no more data, so
            // load-more stops; 20 items clear that mark and let load-more fetch the next page.
            if (data.size() < DEFAULT_PAGE_SIZE) {
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.setNoMoreData(false);
                finishLoad();
            }
        } else {
            if (data.size() < DEFAULT_PAGE_SIZE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                finishLoad();
            }
        }
    }


    /**
     * 是否显示背景图片
     */
    public void isImageViewBackground(boolean flag) {
        // Does nothing before initUi has looked up iv_bg, or when the layout has no such view.
        if (iv_bg != null) {
            iv_bg.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否有头部信息
     */
    @Override
    public View getHeaderView() {
        return null;
    }

    /**
     * 是否自动刷新
     */
    @Override
    public boolean autoRefresh() {
        return false;
    }

    /**
     * 布局管理器
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    /**
     * 分割线
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * 是否能刷新
     */
    @Override
    public boolean canRefresh() {
        return true;
    }
}
