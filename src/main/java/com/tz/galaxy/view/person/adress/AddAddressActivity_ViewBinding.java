/*
 * Binds AddAddressActivity's form views from the given root view into the activity's fields, and
 * sends clicks on the address-picker text to its onViewClicked(View). Every lookup is required, so
 * a layout without any of these ids fails while this object is built, not later. unbind clears the
 * fields and the listener and may run only once.
 */
package com.tz.galaxy.view.person.adress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.common.widgets.SwitchButton;
import com.tz.galaxy.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept only so unbind can detach the click listener attached below.
   */
  private View tvChooseAdressView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_adress, "field 'tvChooseAdress' and method 'onViewClicked'");

    target.tvChooseAdress = Utils.castView(view, R.id.tv_choose_adress, "field 'tvChooseAdress'", TextView.class);
    tvChooseAdressView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtAdress = Utils.findRequiredViewAsType(source, R.id.edt_adress, "field 'edtAdress'", EditText.class);
    target.swich_default = Utils.findRequiredViewAsType(source, R.id.swich_default, "field 'swich_default'", SwitchButton.class);
    target.btCreat = Utils.findRequiredViewAsType(source, R.id.bt_creat, "field 'btCreat'", Button.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind fails here instead of reaching the already cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtPhone = null;
    target.tvChooseAdress = null;
    target.edtAdress = null;
    target.swich_default = null;
    target.btCreat = null;

    tvChooseAdressView.setOnClickListener(null);
    tvChooseAdressView = null;
  }
}
