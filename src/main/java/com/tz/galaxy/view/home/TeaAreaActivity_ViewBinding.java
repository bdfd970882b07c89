/*
 * Binds the activity's tab indicator and view pager to its fields and clears them on unbind. The
 * one-argument constructor looks them up under the window's decor view, so the content view must
 * be set first. A missing id or a wrong class throws, and a second unbind also throws.
 */
package com.tz.galaxy.view.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeaAreaActivity_ViewBinding implements Unbinder {
  private TeaAreaActivity target;

  public TeaAreaActivity_ViewBinding(TeaAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeaAreaActivity_ViewBinding(TeaAreaActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TeaAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vpOrder = null;
  }
}
