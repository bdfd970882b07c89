/*
 * Shows each delivery company as a one-line row, reusing the item_live_category layout and writing
 * the company's dvyName into its tv_category text view.
 */
package com.tz.galaxy.view.person.order;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tz.galaxy.R;
import com.tz.galaxy.data.DeliveryCompanyBean;

public class CompanyAdapter extends BaseQuickAdapter<DeliveryCompanyBean, BaseViewHolder> {
  public CompanyAdapter() {
    super(R.layout.item_live_category);
  }

  @Override
  protected void convert(BaseViewHolder helper, DeliveryCompanyBean item) {
    TextView tv_category = helper.getView(R.id.tv_category);
    tv_category.setText(item.getDvyName());
  }
}
