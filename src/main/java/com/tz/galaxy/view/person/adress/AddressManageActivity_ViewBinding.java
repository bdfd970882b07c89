/*
 * Binds AddressManageActivity's list, refresh layout, empty-state view and add button from the
 * given root, and wires two click targets. bt_add calls the no-argument onViewClicked, while
 * tv_add_address calls onViewClicked(View). A missing required id fails during construction.
 * unbind nulls the fields, removes both listeners and throws if it is called twice.
 */
package com.tz.galaxy.view.person.adress;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tz.galaxy.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Both click views are held only so unbind can remove their listeners.
   */
  private View btAddClickView;

  private View tvAddAddressClickView;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    target.btNew = Utils.findRequiredViewAsType(source, R.id.bt_new, "field 'btNew'", LinearLayout.class);
    target.base_smart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'base_smart'", SmartRefreshLayout.class);
    target.base_list = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'base_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");

    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tv_add_address has no field in the activity; it is looked up only to attach its click
    // method.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");

    tvAddAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNew = null;
    target.base_smart = null;
    target.base_list = null;
    target.btAdd = null;

    // Removing the listeners means these views no longer call into the activity after unbind.
    btAddClickView.setOnClickListener(null);
    btAddClickView = null;
    tvAddAddressClickView.setOnClickListener(null);
    tvAddAddressClickView = null;
  }
}
