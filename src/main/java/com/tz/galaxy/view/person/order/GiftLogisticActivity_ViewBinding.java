/*
 * Connects GiftLogisticActivity's nine view fields to the views with matching ids and releases
 * them on unbind. Each lookup is required, so a layout that lacks one of the ids fails during
 * binding instead of leaving a null field.
 */
package com.tz.galaxy.view.person.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;

public class GiftLogisticActivity_ViewBinding implements Unbinder {
  private GiftLogisticActivity target;

  /**
   * Searches the activity's whole window content, so the content view must already be set.
   */
  public GiftLogisticActivity_ViewBinding(GiftLogisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftLogisticActivity_ViewBinding(GiftLogisticActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvLogisticName = Utils.findRequiredViewAsType(source, R.id.tv_logistic_name, "field 'tvLogisticName'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    // The two divider lines are bound as plain View, with no type check.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.ivLogistics = Utils.findRequiredViewAsType(source, R.id.iv_logistics, "field 'ivLogistics'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.logisticList = Utils.findRequiredViewAsType(source, R.id.logistic_list, "field 'logisticList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftLogisticActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once it no longer needs
    // them.
    target.ivHead = null;
    target.tvLogisticName = null;
    target.ivCopy = null;
    target.viewLine1 = null;
    target.ivLogistics = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.viewLine2 = null;
    target.logisticList = null;
  }
}
