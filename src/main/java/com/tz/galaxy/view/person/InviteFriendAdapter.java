/*
 * Adapter that draws one row per invited friend: avatar, phone and name, plus two labelled
 * figures. The isDirectInvite flag decides whether those figures are personal order figures or
 * team performance figures. setNewData copies the incoming list. Changing the flag affects only
 * rows bound afterwards, so the caller must refresh the adapter to redraw rows already on screen.
 */
package com.tz.galaxy.view.person;

import com.base.core.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.tz.galaxy.R;
import com.tz.galaxy.data.InviteFriendBean;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendAdapter extends BaseQuickAdapter<InviteFriendBean, BaseViewHolder> {

  /**
   * Starts as true, so rows show personal order count and amount until the flag is changed.
   */
  private boolean isDirectInvite = true;

  public boolean isDirectInvite() {
    return isDirectInvite;
  }

  public void setDirectInvite(boolean directInvite) {
    isDirectInvite = directInvite;
  }

  public InviteFriendAdapter() {
    super(R.layout.item_invite_friend, null);
  }

  @Override
  public void setNewData(List<InviteFriendBean> data) {
    // Because the list is copied, later changes to the caller's list do not alter the adapter's
    // data, and a null argument becomes an empty list.
    List<InviteFriendBean> list = new ArrayList<>();
    if (data != null) {
      list.addAll(data);
    }
    super.setNewData(list);
  }



  @Override
  protected void convert(BaseViewHolder helper, InviteFriendBean item) {
    GlideUtil.loadUserImage(helper.getView(R.id.iv_head), item.pic, mContext);
    helper.setText(R.id.tv_phone,item.userMobile)
      .setText(R.id.tv_name,item.nickName);
    GlideUtil.loadUserImage(helper.getView(R.id.iv_head), item.pic, mContext);

    // The same four views are reused for both modes, and only the label texts and the bean fields
    // change.
    if (isDirectInvite) {
      helper.setText(R.id.tv_1, "个人下单量：")
        .setText(R.id.tv_2, "个人下单业绩：")
        .setText(R.id.tv_team_income_today, item.orderNum)
        .setText(R.id.tv_team_total, item.orderAmount);
    } else {
      helper.setText(R.id.tv_1, "团队业绩(今日)：")
        .setText(R.id.tv_2, "团队总业绩：")
        .setText(R.id.tv_team_income_today, item.teamPerformanceToday)
        .setText(R.id.tv_team_total, item.teamPerformance);
    }

  }

  /**
   * function:手机号判空 及 加 *
   */
  public String getPhone(String phone) {
    // A null or empty input returns an empty string.
    if (EmptyUtils.isEmpty(phone)) {
      return "";
    }
    // The middle four digits of the first run of eleven digits are masked. For example,
    // 13812345678 becomes 138****5678, while a string with no eleven consecutive digits, such as
    // 12345, comes back unchanged.
    return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
  }

}
