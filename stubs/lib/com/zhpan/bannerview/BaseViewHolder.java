// Stand-in for BannerViewPager 3.x before 3.2 (com.zhpan.bannerview.BaseViewHolder): a page
// holder that binds one item.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** position is the real page position, pageSize the number of real pages. */
    public abstract void bindData(T data, int position, int pageSize);
}
