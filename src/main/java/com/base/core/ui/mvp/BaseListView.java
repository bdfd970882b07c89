/*
 * Declares what a list screen provides: an adapter, a layout manager, an item decoration, a header
 * view, two refresh flags and a data-loading method.
 */
package com.base.core.ui.mvp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * What a list screen supplies to its base class.
 */
public interface BaseListView {
    BaseQuickAdapter getAdapter();

    void loadListData();

    View getHeaderView();

    boolean autoRefresh();

    RecyclerView.LayoutManager getLayoutManager();

    RecyclerView.ItemDecoration getItemDecoration();

    boolean canRefresh();
}
