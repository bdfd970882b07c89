/*
 * Renders category tabs: each row shows categoryName, and the item's isSelect flag picks a
 * selected look (indicator shown, #111111 bold text) or an unselected look (indicator gone,
 * #666666 regular text).
 */
package com.tz.galaxy.view.home.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tz.galaxy.R;
import com.tz.galaxy.data.CategoryBean;

public class HomeCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {


    public HomeCategoryAdapter() {
        super(R.layout.item_home_categroy);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.categoryName);
        // Both branches set every styled property, so a recycled row never keeps the look of the
        // item it showed before.
        if (item.isSelect()) {
            iv_select.setVisibility(View.VISIBLE);
            tv_title.setTextColor(Color.parseColor("#111111"));
            tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            iv_select.setVisibility(View.GONE);
            tv_title.setTextColor(Color.parseColor("#666666"));
            tv_title.setTypeface(Typeface.DEFAULT);
        }
    }
}
