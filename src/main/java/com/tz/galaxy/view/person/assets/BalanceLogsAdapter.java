/*
 * Binds each log entry to a row of item_assets_log, showing its remark, its creation time and a
 * signed amount.
 */
package com.tz.galaxy.view.person.assets;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.StringUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.data.IncomeDetailsData;

public class BalanceLogsAdapter extends BaseQuickAdapter<IncomeDetailsData, BaseViewHolder> {

    public BalanceLogsAdapter() {
        super(R.layout.item_assets_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailsData item) {
        // Direction 1 gets "+" and any other value gets "-". The amount is a string parsed with
        // Double.valueOf, so direction 2 with "3.5" gives "-" followed by format2(3.5), and a
        // non-numeric amount throws.
        helper.setText(R.id.item_income_type, item.remark)
                .setText(R.id.item_date, item.created)
                .setText(R.id.item_amount, (item.direction == 1 ? "+" : "-") + StringUtils.format2(Double.valueOf(item.amount)));

    }
}
