/*
 * Renders each AddressBean as an item_address row showing receiver, mobile, location and address
 * text, plus a check icon. Clicks on the edit, delete, default and check child views are
 * registered so the hosting screen's child-click listener receives them.
 */
package com.tz.galaxy.view.person.adress;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tz.galaxy.R;
import com.tz.galaxy.data.AddressBean;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    boolean isCheck;

    public AddressAdapter(boolean isCheck) {
        super(R.layout.item_address);
        this.isCheck = isCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        ImageView imgCheck = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getReceiver()).setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_area, item.getLocation()).setText(R.id.tv_address, item.getAddr())
                .addOnClickListener(R.id.img_edit).addOnClickListener(R.id.tv_del).addOnClickListener(R.id.tv_default)
                .addOnClickListener(R.id.img_check);
        // commonAddr 1 marks the default address; for example, a bean with commonAddr 0 shows the
        // empty check icon.
        if (item.getCommonAddr() == 1) {
            imgCheck.setImageResource(R.mipmap.ic_check_ok);
        } else {
            imgCheck.setImageResource(R.mipmap.ic_check_empty);
        }
    }
}
