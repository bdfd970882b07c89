package com.tz.galaxy.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps of {@code space} px between the columns of a grid and below each cell. Full-span
 * rows (headers, footers, the empty view) get no gap.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int column;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sp = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (sp.isFullSpan()) {
                return;
            }
            column = sp.getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams gp = (GridLayoutManager.LayoutParams) lp;
            if (gp.getSpanSize() >= spanCount) {
                return;
            }
            column = gp.getSpanIndex();
        } else {
            column = Math.max(parent.getChildAdapterPosition(view), 0) % spanCount;
        }
        // Each cell gives up the same total width, e.g. 2 columns and 8 px: 0|4 and 4|0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
