/*
 * Fills item_home_goods rows from GoodsBean with cover, name, optional brief label, split-styled
 * current price, struck-through original price and a sold count ending in 件 written to
 * tv_people_pay. The binding matches GalaxyGameAdapter apart from the layout, the sold-count view
 * and its unit.
 */
package com.tz.galaxy.view.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.data.GoodsBean;

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    public HomeGoodsAdapter() {
        super(R.layout.item_home_goods);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        RoundedImageView img_good = helper.getView(R.id.img_good);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);

        // Set in both branches because rows are reused; an item with an empty brief must hide a
        // label left visible by the previous item.
        if (StringUtils.isEmpty(item.getBrief())) {
            tv_label.setVisibility(View.GONE);
        } else {
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setText(item.getBrief());
        }

        // Applied on every bind; setFlags overwrites any other paint flags on this view.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideUtil.loadImagePlace(mContext, item.getPic(), img_good);

        String s = StringUtils.format2(item.getPrice());
        // E.g. "3.90" yields ".90"; this requires a '.' in the formatted price.
        String sub = s.substring(s.indexOf("."), s.length());
        UIUtils.setColorSizeSpan(tv_price, s, sub, Color.parseColor("#FF4545"), 10);

        helper.setText(R.id.tv_name, item.getProdName())
                .setText(R.id.tv_old_price, "¥" + StringUtils.format2(item.getOriPrice()))
                .setText(R.id.tv_people_pay, "已售卖" + item.getSoldNum() + "件");
    }
}
