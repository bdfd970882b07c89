/*
 * Binds RetailAreaActivity's imgReturn and tvTitle fields to views found by id, either under the
 * activity's decor view or under a given root, and clears them on unbind. No click listeners are
 * set here; the activity attaches its own listener to imgReturn.
 */
package com.tz.galaxy.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class RetailAreaActivity_ViewBinding implements Unbinder {
  private RetailAreaActivity target;

  public RetailAreaActivity_ViewBinding(RetailAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetailAreaActivity_ViewBinding(RetailAreaActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RetailAreaActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvTitle = null;
  }
}
