/*
 * Draws tracking steps as a vertical timeline, one row per LogisticInfoBean showing its status and
 * time.
 */
package com.tz.galaxy.view.person.order;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tz.galaxy.R;
import com.tz.galaxy.data.LogisticBean;

public class LogisticAdapter extends BaseQuickAdapter<LogisticBean.LogisticInfoBean, BaseViewHolder> {
    public LogisticAdapter() {
        super(R.layout.item_logistic);
    }


    @Override
    protected void convert(BaseViewHolder helper, LogisticBean.LogisticInfoBean item) {
        View line = helper.getView(R.id.line);
        ImageView imgDot = helper.getView(R.id.img_dot);
        // The first row has no connector above it and uses a dark red line and the coloured dot;
        // every other row has the top connector, a grey line and a grey dot.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.line_top, false);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_red));
            imgDot.setImageResource(R.mipmap.img_wuliu_tips);
        } else {
            helper.setVisible(R.id.line_top, true);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_line));
            imgDot.setImageResource(R.mipmap.img_wuliu_tips_gray);
        }
        // The last row hides its lower line so the timeline ends at its dot; with 3 steps,
        // position 2 drops it.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
        helper.setText(R.id.tv_title, item.getStatus());
        helper.setText(R.id.tv_time, item.getTime());
    }
}
