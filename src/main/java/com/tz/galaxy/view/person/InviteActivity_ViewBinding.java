/*
 * Binds each view field of an InviteActivity to its widget in the layout, and clears those fields
 * again later. The one-argument constructor searches the whole window by passing the decor view as
 * the root. The two-argument constructor looks up each id under that root, checks the widget's
 * class and stores it on the target. unbind sets the same fields to null and drops the target, so
 * it can succeed only once per binding object. Build the binding only after the activity's content
 * view is set, because every lookup is required and fails when the id is absent.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tz.galaxy.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, and null afterwards is the sign that the
   * bindings are already cleared.
   */
  private InviteActivity target;

  /**
   * Delegates with the window's decor view as the root, so the lookups cover the whole window and
   * not only the content frame.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is missing under source, or the view is not of the
   * requested class, ButterKnife throws an IllegalStateException that names the field from the
   * quoted description. So a layout edit that drops or retypes a widget fails at once, when the
   * binding is built. Each statement only reads source and writes one field, so the order of the
   * statements does not matter.
   */
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // findRequiredView does no cast and returns a plain View, so the field that receives it must
    // accept a View.
    target.viewGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'viewGuide'");
    target.viewQrCodeBg = Utils.findRequiredView(source, R.id.view_qr_code_bg, "field 'viewQrCodeBg'");
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.viewCopyBg = Utils.findRequiredView(source, R.id.view_copy_bg, "field 'viewCopyBg'");
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // The cast class must match the widget in the layout or be a superclass of it. For example, if
    // view_invite_url became a LinearLayout, binding would throw here.
    target.viewInviteUrl = Utils.findRequiredViewAsType(source, R.id.view_invite_url, "field 'viewInviteUrl'", ConstraintLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvDirectInviteByUidNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_invite_by_uid_num, "field 'tvDirectInviteByUidNum'", TextView.class);
    // The ten tvManage text views alternate with the value text views they sit beside. Each one is
    // bound by its own id, so renaming one id in the layout breaks only its own line.
    target.tvManage1 = Utils.findRequiredViewAsType(source, R.id.tv_manage_1, "field 'tvManage1'", TextView.class);
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
    target.tvManage2 = Utils.findRequiredViewAsType(source, R.id.tv_manage_2, "field 'tvManage2'", TextView.class);
    target.tvGroupCapitalFlowAmount = Utils.findRequiredViewAsType(source, R.id.tv_group_capital_flow_amount, "field 'tvGroupCapitalFlowAmount'", TextView.class);
    target.tvManage3 = Utils.findRequiredViewAsType(source, R.id.tv_manage_3, "field 'tvManage3'", TextView.class);
    target.tvMinGroupCapitalFlowAmount = Utils.findRequiredViewAsType(source, R.id.tv_min_group_capital_flow_amount, "field 'tvMinGroupCapitalFlowAmount'", TextView.class);
    target.tvManage4 = Utils.findRequiredViewAsType(source, R.id.tv_manage_4, "field 'tvManage4'", TextView.class);
    target.tvPreTreasure = Utils.findRequiredViewAsType(source, R.id.tv_pre_treasure, "field 'tvPreTreasure'", TextView.class);
    target.tvManage5 = Utils.findRequiredViewAsType(source, R.id.tv_manage_5, "field 'tvManage5'", TextView.class);
    target.tvInviteCommission = Utils.findRequiredViewAsType(source, R.id.tv_invite_commission, "field 'tvInviteCommission'", TextView.class);
    target.tvManage6 = Utils.findRequiredViewAsType(source, R.id.tv_manage_6, "field 'tvManage6'", TextView.class);
    target.tvConsumptionShellYesterday = Utils.findRequiredViewAsType(source, R.id.tv_consumption_shell_yesterday, "field 'tvConsumptionShellYesterday'", TextView.class);
    target.tvManage7 = Utils.findRequiredViewAsType(source, R.id.tv_manage_7, "field 'tvManage7'", TextView.class);
    target.tvCouponCostYesterday = Utils.findRequiredViewAsType(source, R.id.tv_coupon_cost_yesterday, "field 'tvCouponCostYesterday'", TextView.class);
    target.tvManage8 = Utils.findRequiredViewAsType(source, R.id.tv_manage_8, "field 'tvManage8'", TextView.class);
    target.tvAgentCommission = Utils.findRequiredViewAsType(source, R.id.tv_agent_commission, "field 'tvAgentCommission'", TextView.class);
    target.tvManage9 = Utils.findRequiredViewAsType(source, R.id.tv_manage_9, "field 'tvManage9'", TextView.class);
    target.tvPartnerCommission = Utils.findRequiredViewAsType(source, R.id.tv_partner_commission, "field 'tvPartnerCommission'", TextView.class);
    target.tvManage10 = Utils.findRequiredViewAsType(source, R.id.tv_manage_10, "field 'tvManage10'", TextView.class);
    target.viewSaleManage = Utils.findRequiredViewAsType(source, R.id.view_sale_manage, "field 'viewSaleManage'", ConstraintLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tvDirectInvite = Utils.findRequiredViewAsType(source, R.id.tv_direct_invite, "field 'tvDirectInvite'", TextView.class);
    target.tvDirectList = Utils.findRequiredViewAsType(source, R.id.tv_direct_list, "field 'tvDirectList'", TextView.class);
    target.viewGuide2 = Utils.findRequiredView(source, R.id.view_guide_2, "field 'viewGuide2'");
    // This RecyclerView is handed to the activity as a plain field, and the adapter is attached
    // elsewhere.
    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
    target.ivShareUrl = Utils.findRequiredViewAsType(source, R.id.iv_share_url, "field 'ivShareUrl'", ImageView.class);
    target.ivSharePoster = Utils.findRequiredViewAsType(source, R.id.iv_share_poster, "field 'ivSharePoster'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // SmartRefreshLayout comes from a third-party library, so the layout must use that exact class
    // (or a subclass) for the cast to pass.
    target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", ConstraintLayout.class);
  }

  /**
   * Releases the view references so that the widgets can be garbage collected while the activity
   * object lives on. After this, any code in the activity that reads these fields gets null.
   */
  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // has been nulled.
    InviteActivity target = this.target;
    // A second unbind throws instead of doing nothing, which makes a duplicate call in the
    // lifecycle code visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any call that re-enters during clearing
    // already sees the binding as cleared.
    this.target = null;

    // Each field set in the constructor is nulled here. A field added to the constructor must also
    // be added to this list, or its view stays referenced.
    target.ivBg = null;
    target.viewGuide = null;
    target.viewQrCodeBg = null;
    target.ivQrCode = null;
    target.tv1 = null;
    target.viewCopyBg = null;
    target.tvCopy = null;
    target.tvInviteCode = null;
    target.viewInviteUrl = null;
    target.iv1 = null;
    target.tvDirectInviteByUidNum = null;
    target.tvManage1 = null;
    target.tvTeamNum = null;
    target.tvManage2 = null;
    target.tvGroupCapitalFlowAmount = null;
    target.tvManage3 = null;
    target.tvMinGroupCapitalFlowAmount = null;
    target.tvManage4 = null;
    target.tvPreTreasure = null;
    target.tvManage5 = null;
    target.tvInviteCommission = null;
    target.tvManage6 = null;
    target.tvConsumptionShellYesterday = null;
    target.tvManage7 = null;
    target.tvCouponCostYesterday = null;
    target.tvManage8 = null;
    target.tvAgentCommission = null;
    target.tvManage9 = null;
    target.tvPartnerCommission = null;
    target.tvManage10 = null;
    target.viewSaleManage = null;
    target.iv2 = null;
    target.tvDirectInvite = null;
    target.tvDirectList = null;
    target.viewGuide2 = null;
    target.baseList = null;
    target.viewBottom = null;
    target.ivShareUrl = null;
    target.ivSharePoster = null;
    target.scrollView = null;
    target.baseSmart = null;
    target.imgReturn = null;
    target.tvTitle = null;
    target.viewTitle = null;
  }
}
