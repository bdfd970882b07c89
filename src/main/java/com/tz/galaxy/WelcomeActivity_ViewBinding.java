/*
 * Connects WelcomeActivity's four view fields to views in its layout. The constructors look up
 * each id under the decor view, or under a given root view, and assign it to the field. They fail
 * if a view is missing or has the wrong type. unbind clears the fields again.
 */
package com.tz.galaxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvJumpOver = Utils.findRequiredViewAsType(source, R.id.tv_jump_over, "field 'tvJumpOver'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.viewGroup = null;
    target.ivPoster = null;
    target.tvJumpOver = null;
  }
}
