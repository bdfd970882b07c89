/*
 * Fills MainActivity's view fields by looking each id up in a root view, by default the window's
 * decor view, and clears them again in unbind.
 */
package com.tz.galaxy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or, where a type is given, of another class, so a
    // layout without these ids fails here.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rdHome = Utils.findRequiredViewAsType(source, R.id.rd_home, "field 'rdHome'", RadioButton.class);
    target.rdGame = Utils.findRequiredViewAsType(source, R.id.rd_game, "field 'rdGame'", RadioButton.class);
    target.rdCart = Utils.findRequiredViewAsType(source, R.id.rd_cart, "field 'rdCart'", RadioButton.class);
    target.rdMy = Utils.findRequiredViewAsType(source, R.id.rd_my, "field 'rdMy'", RadioButton.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.viewLine = null;
    target.rdHome = null;
    target.rdGame = null;
    target.rdCart = null;
    target.rdMy = null;
    target.bottomNavigation = null;
  }
}
