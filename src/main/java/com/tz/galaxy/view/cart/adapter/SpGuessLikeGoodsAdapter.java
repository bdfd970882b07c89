/*
 * Fills one item_sp_guess_like_goods row per GoodsBean with an image, a name, a brief, a formatted
 * price and up to three optional labels. Each label's visibility is set in both branches, so a
 * recycled row never keeps a label from the goods it showed before.
 */
package com.tz.galaxy.view.cart.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.data.GoodsBean;

public class SpGuessLikeGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    public SpGuessLikeGoodsAdapter() {
        super(R.layout.item_sp_guess_like_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        RoundedImageView imgGood = helper.getView(R.id.img_good);
        GlideUtil.loadImagePlace(mContext,item.getPic(), imgGood);
        // label starts empty, so goods without a brief show a blank tag line. Commas in the brief
        // become " | " separators, e.g. "a,b" is shown as "a | b".
        String label = "";
        if (!StringUtils.isEmpty(item.getBrief())) {
            label = item.getBrief().replace(",", " | ");
        }
        helper.setText(R.id.tv_name, item.getProdName())
                .setText(R.id.tv_label, label)
                .setText(R.id.tv_price, StringUtils.format2(item.getPrice()));

        //满减
        if (item.getIsDiscount() == 1) {
            // A flag of exactly 1 shows the discount label, built from the threshold and the
            // amount off, e.g. 100 and 20 give 满100减20. Any other value hides the label.
            helper.getView(R.id.tv_label_1).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label_1, "满" + item.getTotalAmount() + "减" + item.getDiscountAmout());
        } else {
            helper.getView(R.id.tv_label_1).setVisibility(View.GONE);
        }

        //赠品
        if (item.getFragmentZone() == 1) {
            // The gift label text is taken unchanged from the goods and is shown only when
            // fragmentZone is 1.
            helper.getView(R.id.tv_label_fragment).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label_fragment, item.getFragmentLabel());
        } else {
            helper.getView(R.id.tv_label_fragment).setVisibility(View.GONE);
        }

        //返利
        if (item.getRebateZone() == 1) {
            // The rebate label text is taken unchanged from the goods and is shown only when
            // rebateZone is 1.
            helper.getView(R.id.tv_label_rebate).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label_rebate,item.getRebateLabel());
        } else {
            helper.getView(R.id.tv_label_rebate).setVisibility(View.GONE);
        }
    }


}
