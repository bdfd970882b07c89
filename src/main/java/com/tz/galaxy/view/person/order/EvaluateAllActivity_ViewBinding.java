/*
 * Connects EvaluateAllActivity's score text, rating bar and four tab text views to views found by
 * id, searching the window's decor view unless a root view is given, and clears every one of them
 * in unbind.
 */
package com.tz.galaxy.view.person.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;
import com.tz.galaxy.widget.MyRatingBar;

public class EvaluateAllActivity_ViewBinding implements Unbinder {
  private EvaluateAllActivity target;

  public EvaluateAllActivity_ViewBinding(EvaluateAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateAllActivity_ViewBinding(EvaluateAllActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, with the field name in
    // the message, so a layout missing any of these views fails here.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.myRatingBar = Utils.findRequiredViewAsType(source, R.id.my_rating_bar, "field 'myRatingBar'", MyRatingBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws.
    this.target = null;

    target.tvScore = null;
    target.myRatingBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
  }
}
