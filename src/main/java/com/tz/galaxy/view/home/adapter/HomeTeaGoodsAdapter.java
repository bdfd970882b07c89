/*
 * Binds item_home_tea_goods rows from GoodsBean, writing only the cover image and the price; no
 * other view of the row is touched.
 */
package com.tz.galaxy.view.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.data.GoodsBean;

public class HomeTeaGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    public HomeTeaGoodsAdapter() {
        super(R.layout.item_home_tea_goods);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        RoundedImageView img_good = helper.getView(R.id.img_good);
        TextView tv_price = helper.getView(R.id.tv_price);

        GlideUtil.loadImagePlace(mContext, item.getPic(), img_good);

        String s = StringUtils.format2(item.getPrice());

        // The suffix from the decimal point, e.g. ".00" of "5.00", goes to setColorSizeSpan with
        // #FFFFFF and 8, where the other goods adapters pass #FF4545 and 10. A price without a '.'
        // would make substring throw.
        String sub = s.substring(s.indexOf("."), s.length());
        UIUtils.setColorSizeSpan(tv_price, s, sub, Color.parseColor("#FFFFFF"), 8);

    }
}
