/*
 * Binds each notice to an item_bulletin row, filling in the title and a formatted publish date.
 */
package com.tz.galaxy.view.person.message;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tz.galaxy.R;
import com.tz.galaxy.data.MessageNoticeItem;
import com.tz.galaxy.utils.DateUtil;

public class BulletinAdapter extends BaseQuickAdapter<MessageNoticeItem, BaseViewHolder> {

    Context context;

    public BulletinAdapter(Context context) {
        super(R.layout.item_bulletin);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNoticeItem item) {
        // publishTime is scaled by 1000L, treating it as seconds and producing milliseconds; the
        // long literal makes the product a long, so it cannot overflow int.
        helper.setText(R.id.bulletin_title, item.title)
                .setText(R.id.bulletin_date, DateUtil.getStringDate(item.publishTime * 1000L));
    }
}
