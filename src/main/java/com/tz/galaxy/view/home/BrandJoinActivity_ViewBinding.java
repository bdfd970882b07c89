/*
 * Wires the seventeen annotated view fields of BrandJoinActivity to views in its layout and clears
 * them again. The one-argument constructor searches under the window's decor view, and the
 * two-argument constructor accepts any root view. Every lookup is required, so a missing id or a
 * view of the wrong type fails during construction instead of leaving a null field.
 */
package com.tz.galaxy.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class BrandJoinActivity_ViewBinding implements Unbinder {
  private BrandJoinActivity target;

  public BrandJoinActivity_ViewBinding(BrandJoinActivity target) {
    // The views are found only if the activity's content layout is already attached to the window
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BrandJoinActivity_ViewBinding(BrandJoinActivity target, View source) {
    this.target = target;

    // The quoted field description goes into the error that is raised when the view cannot be
    // found.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Fields declared as plain View use findRequiredView, which applies no type cast.
    target.viewGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'viewGuide'");
    target.tvJoinType = Utils.findRequiredViewAsType(source, R.id.tv_join_type, "field 'tvJoinType'", TextView.class);
    target.tvSupplyChain = Utils.findRequiredViewAsType(source, R.id.tv_supply_chain, "field 'tvSupplyChain'", TextView.class);
    target.tvCloudTea = Utils.findRequiredViewAsType(source, R.id.tv_cloud_tea, "field 'tvCloudTea'", TextView.class);
    target.tvTechnology = Utils.findRequiredViewAsType(source, R.id.tv_technology, "field 'tvTechnology'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.etBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'etBusiness'", EditText.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvLeaveMessage = Utils.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
    target.etLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'etLeaveMessage'", EditText.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'viewLine3'");
  }

  @Override
  public void unbind() {
    BrandJoinActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call; this guard runs before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer holds references to its views
    // after unbinding.
    target.ivBg = null;
    target.ivBack = null;
    target.viewGuide = null;
    target.tvJoinType = null;
    target.tvSupplyChain = null;
    target.tvCloudTea = null;
    target.tvTechnology = null;
    target.tvBusiness = null;
    target.etBusiness = null;
    target.viewLine1 = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.viewLine2 = null;
    target.tvJoin = null;
    target.tvLeaveMessage = null;
    target.etLeaveMessage = null;
    target.viewLine3 = null;
  }
}
