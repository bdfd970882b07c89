/*
 * Fills item_galaxy_goods rows from GoodsBean with image, name, sold count and a price whose
 * fractional part is passed separately to UIUtils.setColorSizeSpan; unlike GalaxyGameAdapter it
 * shows no brief or original price.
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

public class GalaxyGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    public GalaxyGoodsAdapter() {
        super(R.layout.item_galaxy_goods);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        RoundedImageView img_good = helper.getView(R.id.img_good);
        TextView tv_price = helper.getView(R.id.tv_price);
        GlideUtil.loadImagePlace(mContext, item.getPic(), img_good);

        String s = StringUtils.format2(item.getPrice());
        // For "8.00" the suffix is ".00"; a formatted price without a '.' makes substring(-1, …)
        // throw StringIndexOutOfBoundsException.
        String sub = s.substring(s.indexOf("."), s.length());
        UIUtils.setColorSizeSpan(tv_price, s, sub, Color.parseColor("#FF4545"), 10);

        helper.setText(R.id.tv_name, item.getProdName())
                .setText(R.id.tv_sale_count, "已售卖" + item.getSoldNum() + "张");
    }
}
