/*
 * Renders each cart item as an editable row and reports quantity edits to CartFragment through its
 * ItemCountChange callback, passing the item, the difference from the stored prodCount and the row
 * position. The less and add buttons only rewrite the count field; the TextWatcher on that field
 * then checks the new text against zero and stock and calls the callback. Because rows are
 * recycled, convert removes the previous watcher kept in the field's tag before it sets the text,
 * then installs and tags a new one. setAllSelected sets every item's check flag and redraws all
 * rows.
 */
package com.tz.galaxy.view.cart.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.data.ShopCartItemsBean;
import com.tz.galaxy.view.cart.CartFragment;

import java.util.ArrayList;
import java.util.List;

public class SpShopCarAdapter extends BaseQuickAdapter<ShopCartItemsBean, BaseViewHolder> {
    /**
     * Receives (item, delta, position) for every accepted or clamped quantity change. It is set
     * once in the constructor.
     */
    private CartFragment.ItemCountChange mItemCountChange;

    public SpShopCarAdapter(CartFragment.ItemCountChange mItemCountChange) {
         super(R.layout.item_sp_shop_car, null);
        this.mItemCountChange = mItemCountChange;
    }


    /**
     * Copies the given list into a new ArrayList, so null becomes an empty list and the caller's
     * list is not shared with the adapter.
     */
    @Override
    public void setNewData(List<ShopCartItemsBean> data) {
        List<ShopCartItemsBean> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopCartItemsBean item) {
        EditText etCount = helper.getView(R.id.order_mount_tx);
        ImageView ivLess = helper.getView(R.id.iv_less);
        helper.setText(R.id.tv_name, item.prodName)
                .setText(R.id.tv_price,"¥"+StringUtils.format2(item.price));

        //满减
        if (item.isDiscount == 1) {
            helper.getView(R.id.tv_label).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label, "满" + item.totalAmount + "减" + item.discountAmout);
        } else {
            helper.getView(R.id.tv_label).setVisibility(View.GONE);
        }

        //赠品
        if (item.fragmentZone == 1) {
            helper.getView(R.id.tv_label_fragment).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label_fragment, item.fragmentLabel);
        } else {
            helper.getView(R.id.tv_label_fragment).setVisibility(View.GONE);
        }

        //返利
        if (item.rebateZone == 1) {
            helper.getView(R.id.tv_label_rebate).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label_rebate, item.rebateNum + "件" + item.rebateRate + "折");
        } else {
            helper.getView(R.id.tv_label_rebate).setVisibility(View.GONE);
        }

        // The watcher of the row's previous item is dropped first, so setText below reports nothing.
        if (etCount.getTag() instanceof TextWatcher) etCount.removeTextChangedListener((TextWatcher) etCount.getTag());
        // The text is replaced only when it differs from prodCount. The cursor then moves to the end.
        if (!etCount.getText().toString().equals(""+item.prodCount)){
            etCount.setText(""+item.prodCount);
            etCount.setSelection(etCount.getText().toString().length());
        }

        // A stored count of 0 is shown as 1 without any report, because no watcher is attached at
        // this point. prodCount itself stays 0.
        if (etCount.getText().toString().equals("0")){
            etCount.setText("1");
        }
        // The less icon is dark only when the count is above 1, e.g. a count of 2 shows
        // ic_sp_cart_less_black and a count of 1 shows ic_sp_cart_less.
        if (Integer.parseInt(etCount.getText().toString().trim())>1){
            ivLess.setImageResource(R.mipmap.ic_sp_cart_less_black);
        }else {
            ivLess.setImageResource(R.mipmap.ic_sp_cart_less);
        }

        helper.setText(R.id.tv_amount, item.skuName);
        ImageView img = helper.getView(R.id.iv_goods_img);
        GlideUtil.loadImage(img, item.pic);
        // The check icon follows isCheck. Taps on it, on the image, on the name and on the SKU all
        // go to the adapter's child-click listener; the row does not handle them itself.
        helper.setImageResource(R.id.iv_check,
                item.isCheck ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        helper.addOnClickListener(R.id.iv_check)
                .addOnClickListener(R.id.iv_goods_img)
                .addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.tv_amount);

        // A recycled field gets the watcher of the item it now shows; the tag keeps it for removal.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //为了方便看输入输出规律
                MyLogUtils.e("beforeTextChanged = "+s.toString());
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //为了方便看输入输出规律
                MyLogUtils.e("onTextChanged = "+s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field reports nothing until focus leaves
                // the field or a button writes 1.
                if (!StringUtils.isEmpty(s.toString())){
                    if (Integer.parseInt(s.toString())>1){
                        ivLess.setImageResource(R.mipmap.ic_sp_cart_less_black);
                    }else {
                        ivLess.setImageResource(R.mipmap.ic_sp_cart_less);
                    }

                    // A typed 0 is reported as a change to 1, e.g. prodCount 3 gives a delta of
                    // -2. The field itself still shows 0.
                    if (s.toString().equals("0")){
                        ToastUtils.show("数量不能为0噢");
                        mItemCountChange.change(item,1-item.prodCount,helper.getLayoutPosition());
                        return;
                    }

                    // Above stock, the delta is clamped to the stock, e.g. stocks 5, prodCount 3
                    // and a typed 9 give +2. The text is reset to the stock only when prodCount
                    // already equals it; that setText re-enters this watcher and reports a delta
                    // of 0.
                    if (Integer.parseInt(s.toString())>item.stocks){
                        ToastUtils.show("不能超过最大库存哦");
                        if (item.prodCount==item.stocks){
                            etCount.setText("" + item.stocks);
                            etCount.setSelection(etCount.getText().toString().length());
                        }
                        mItemCountChange.change(item,item.stocks-item.prodCount,helper.getLayoutPosition());
                        return;
                    }
                    // Within range, the delta is the typed value minus the stored count, e.g. a
                    // typed 4 with prodCount 3 gives +1. This adapter never updates prodCount
                    // itself.
                    mItemCountChange.change(item,Integer.valueOf(s.toString())-item.prodCount,helper.getLayoutPosition());
                }
            }
        };
        etCount.addTextChangedListener(watcher);
        etCount.setTag(watcher);
        // When focus leaves an empty field, the field is set to 1, and the watcher then reports
        // that as a change to 1.
        etCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtils.isEmpty(etCount.getText().toString())){
                        //数量为空
                        etCount.setText("1");
                    }
                    return;
                }
            }
        });


        //减少数量
        helper.getView(R.id.iv_less).setOnClickListener(v-> {
            // The less button writes count - 1 into the field and lets the watcher report it. At 1
            // it only shows a warning, so this button never takes the count below 1.
            String countStr = etCount.getText().toString();
            if (StringUtils.isEmpty(countStr)) {
                //数量为空
                etCount.setText("1");
                etCount.setSelection(etCount.getText().toString().length());
                ivLess.setImageResource(R.mipmap.ic_sp_cart_less);
            } else {
                int count = Integer.parseInt(countStr);
                if (count > 1){
                        //可以减少
                        etCount.setText("" + (count - 1));
                        etCount.setSelection(etCount.getText().toString().length());
                    ivLess.setImageResource(R.mipmap.ic_sp_cart_less_black);
                }else {
                    ToastUtils.show("数量不能为0噢");
                    ivLess.setImageResource(R.mipmap.ic_sp_cart_less);
                }

            }
        });
        //增加数量
        helper.getView(R.id.iv_add).setOnClickListener(v-> {
                // The add button stops at the stock, e.g. with stocks 5 and a field showing 5 it
                // only warns and leaves the text. Otherwise the new text reaches the callback
                // through the watcher.
                String countStr = etCount.getText().toString();
                if (StringUtils.isEmpty(countStr)) {
                    //数量为空
                    etCount.setText("1");
                    etCount.setSelection(etCount.getText().toString().length());
                } else {
                    int count = Integer.parseInt(countStr);
                    int newCount = count + 1;
                    if (newCount > item.stocks) {
                        //超过最大库存咯
                        ToastUtils.show("不能超过最大库存哦");
                        return;
                    }
                    etCount.setText("" + newCount);
                    etCount.setSelection(etCount.getText().toString().length());
                }
        });

    }


    /**
     * 选中所有
     */
    public void setAllSelected(boolean selected) {
        // Only the flags change here; the callback is not called. notifyDataSetChanged rebinds
        // every row so the check icons follow the new flags.
        for (ShopCartItemsBean item : getData()) {
            item.isCheck = selected;
        }
        notifyDataSetChanged();
    }
}
