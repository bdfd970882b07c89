/*
 * List adapter for plain strings that marks one row as selected with a check icon at its end and
 * gives every other row an empty-check icon.
 */
package com.tz.galaxy.view.person.order.refund;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tz.galaxy.R;

public class SelectCommonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Position of the checked row, where -1 means none; only the constructor sets it.
     */
    private int index = -1;
    public SelectCommonAdapter(int index) {
        super(R.layout.item_live_category);
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_category);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Rows are rebound on reuse, so both branches set the end drawable. For example, with
        // index 2 only the third row gets ic_check_ok.
        if (index != -1 && helper.getPosition() == index) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_check_ok,0);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_check_empty,0);
        }
        textView.setText(item);
    }
}
