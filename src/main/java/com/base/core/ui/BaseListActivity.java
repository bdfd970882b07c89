/*
 * Turns the base screen into a paged, pull-to-refresh list: initUi sets up a RecyclerView inside a
 * SmartRefreshLayout, attaches the subclass adapter with an optional header and empty view, and
 * starts the first load. Both refresh and load-more set isRefresh and call loadListData. The
 * subclass reports the result through setEnd, which uses the page size to decide whether more
 * pages exist, or through loadFailed. The layout comes from this class, so subclasses provide the
 * adapter and data rather than a layout.
 */
package com.base.core.ui;

import android.graphics.Color;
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

public abstract class BaseListActivity extends BaseActivity implements BaseListView {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseTitleBar titlebar;
    public ImageView imgEmpty;
    public LinearLayout base_group;
    public ImageView iv_bg;
    private View base_view;
    public TextView tvNoData;

    /**
     * True for a refresh and false for load-more; setEnd and loadFailed read it to tell which kind
     * of load is ending.
     */
    public boolean isRefresh = true;
    public int DEFAULT_PAGE_SIZE = 20;//默认分页大小
    private boolean isShowEmptyImg = true;  //是否显示空图
    /**
     * This class does not advance current itself; loadFailed only moves it back one page after a
     * failed load-more.
     */
    public int current = 1;//当前是第几页

    public void setBaseBackground(int res){
        base_group.setBackgroundResource(res);
    }

    @Override
    public int getContentLayout() {
        // Fixed here, so BaseActivity.onCreate always inflates the list layout into fl_content
        // before initUi runs.
        return R.layout.activity_base_list;
    }

    @Override
    public void initUi() {
        // The shared title bar is hidden because the list layout has its own titlebar.
        base_title.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.base_list);
        refreshLayout = findViewById(R.id.base_smart);
        titlebar = findViewById(R.id.titlebar);
        base_view = findViewById(R.id.base_view);
        base_group = findViewById(R.id.base_group);
        iv_bg = findViewById(R.id.iv_bg);
        //处理布局管理器
        if (getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(getLayoutManager());
        }
        //添加recycleview的divider效果
        if (getItemDecoration() != null)
            recyclerView.addItemDecoration(getItemDecoration());
        //处理刷新
        if (!canRefresh()) {
            refreshLayout.setEnableRefresh(false);
        }
        if (greyTitle())
            titlebar.setTitleColorGrey();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more stays off while the first page does not fill the screen, so a short list does
        // not trigger another page.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //设置刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the flag differs between the two paths; loadListData must read isRefresh
                // (or current) to pick the page.
                isRefresh = false;
                loadListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                loadListData();
            }
        });
        // The adapter is fetched once and held here, so the header, empty view and RecyclerView
        // all use the same instance.
        final BaseQuickAdapter adapter = getAdapter();
        //添加头部
        if (getHeaderView() != null) {
            adapter.addHeaderView(getHeaderView());
            // Keeps the header visible while the empty view is shown.
            adapter.setHeaderAndEmpty(true);
        }
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        imgEmpty = emptyView.findViewById(R.id.img_empty_list);
        imgEmpty.setImageResource(getEmptyImg());
        tvNoData = emptyView.findViewById(R.id.tv_no_data);


        // setShowEmptyImg only has an effect if it is called before this point, which runs inside
        // onCreate.
        if (isShowEmptyImg)
            adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        //处理是否自动刷新
        if (autoRefresh()) {
            refreshLayout.autoRefresh();
        } else {
            loadListData();
        }
    }

    public void setShowEmptyImg(boolean isShowEmptyImg) {
        this.isShowEmptyImg = isShowEmptyImg;
    }

    public int getEmptyImg() {
        return BaseCore.emptyImg;
    }


    @Override
    public void initData() {

    }


    @Override
    public void initListener() {

    }

    /**
     * 不需要刷新时候重写返回false
     */
    public boolean canRefresh() {
        return true;
    }

    /**
     * 是否首次加载数据时自动刷新数据,使用SmartRefreshLayout提供的autoRefresh()方法
     */
    public boolean autoRefresh() {
        return false;
    }

    /**
     * 需要添加头部时候重写
     *
     * @return null
     */
    public View getHeaderView() {
        return null;
    }

    /**
     * 需要添加分割线时候重写
     *
     * @return null
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * 需要重写返回管理器 GridLayoutManager
     *
     * @return null
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    /**
     * Ends a load that failed. A failed next page is taken back, so the next load-more asks for
     * it again.
     */
    public void loadFailed() {
        // Example: after a failed load-more of page 3, current goes back to 2 and the next attempt
        // asks for page 3 again. A failed refresh leaves current unchanged.
        if (!isRefresh) current--;
        finishLoad();
    }

    public void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (base_view != null)
            base_view.setVisibility(View.GONE);
    }


    /**
     * 加载数据完成
     */
    public void setEnd(List<?> list) {
        // 判断是否加载到底
        if (base_view != null)
            base_view.setVisibility(View.GONE);
        // An empty refresh disables load-more entirely, while an empty load-more only marks the
        // list as finished.
        if (EmptyUtils.isEmpty(list)) {
            if (isRefresh) {
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {
                // With DEFAULT_PAGE_SIZE 20, a refresh returning 15 items marks no more data and
                // calls canShowMore, while 20 items keeps load-more open.
                if (list.size() < DEFAULT_PAGE_SIZE) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    canShowMore();
                } else {
                    refreshLayout.setNoMoreData(false);
                    finishLoad();
                }
            } else {
                // A short load-more page is taken as the last page; a full page leaves load-more
                // enabled for the next one.
                if (list.size() < DEFAULT_PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    canShowMore();
                } else {
                    finishLoad();
                }
            }
        }
    }

    /**
     * 是否再显示"查看更多"字眼
     */
    public void canShowMore() {

    }

    /**
     * 1:状态栏白底黑字 2：子类把base_title和EditText都重新是设置
     */
    @Override
    public void setWhitebar() {
        // Does the same as the base version but targets the list titlebar, and also repaints the
        // refresh layout grey.
        titlebar.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titlebar.tvCenter.setTextColor(Color.parseColor("#333333"));
        titlebar.tvRight.setTextColor(Color.parseColor("#333333"));
        titlebar.imgLeft.setImageResource(R.mipmap.icon_back_black);
        changeBarSyle(true);
        fl_bar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        fl_content.setBackgroundColor(Color.parseColor("#F5F5F5"));
        refreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    /**
     * 是否显示背景图片
     */
    public void isImageViewBackground(boolean isImg) {
        if (iv_bg != null)
            iv_bg.setVisibility(isImg ? View.VISIBLE : View.GONE);
    }
}
