/*
 * Binds order lines of a pay screen into item_cart_pay_goods rows: cover, name, count, price, spec
 * name, labels and a freight text. Each row also has an editable remark whose TextWatcher writes
 * into the bound OrderItemBean's content field, so the list's items hold the typed remarks.
 */
package com.tz.galaxy.view.home.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.common.ViewTools;
import com.tz.galaxy.data.OrderItemBean;

public class CartPayGoodsAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {


    public CartPayGoodsAdapter() {
        super(R.layout.item_cart_pay_goods);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final OrderItemBean item) {
        RoundedImageView imageView = helper.getView(R.id.img_cover);
        EditText et_remarks = helper.getView(R.id.et_remarks);
        TextView tv_freight = helper.getView(R.id.tv_freight);

        double transfee = item.getTransfee();
        // A fee of 0 or less shows the free-freight text ("免运费") instead of a price.
        tv_freight.setText(transfee > 0d ? "¥ " + StringUtils.format2(transfee):"免运费");

        // Rows are recycled, so the EditText may still carry the watcher of the item it showed
        // before. Removing it first stops the setText below from writing this item's remark into
        // that earlier item, and stops watchers piling up.
        if (et_remarks.getTag() instanceof TextWatcher) {
            et_remarks.removeTextChangedListener((TextWatcher) (et_remarks.getTag()));
        }
        et_remarks.setText(item.content);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input is stored as an empty string; any other input is stored
                // untrimmed, as typed.
                String data = s.toString().trim();
                if (EmptyUtils.isEmpty(data)) {
                    item.content = "";
                } else {
                    item.content = et_remarks.getText().toString();
                }
            }
        };
        et_remarks.addTextChangedListener(textWatcher);
        // The tag holds the current watcher so the next bind of this view can find and remove it.
        et_remarks.setTag(textWatcher);

        GlideUtil.loadImagePlace(mContext, item.getPic(), imageView);
        helper.setText(R.id.tv_goods_name, item.getProdName())
                .setText(R.id.tv_num, "x" + item.getProdCount())
                .setText(R.id.tv_price, StringUtils.format2(item.getPrice()))
                .setText(R.id.tv_good_type, item.getSkuName());

        ViewTools.setBrief(helper.getView(R.id.tv_label_1), helper.getView(R.id.tv_label_2), item.getBrief());

    }
}
