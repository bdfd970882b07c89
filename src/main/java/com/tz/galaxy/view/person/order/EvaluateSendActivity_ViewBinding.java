/*
 * Connects EvaluateSendActivity's two view fields to the layout's recycler_view and view_bottom,
 * and clears them on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches the given root.
 */
package com.tz.galaxy.view.person.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class EvaluateSendActivity_ViewBinding implements Unbinder {
  private EvaluateSendActivity target;

  public EvaluateSendActivity_ViewBinding(EvaluateSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateSendActivity_ViewBinding(EvaluateSendActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateSendActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewBottom = null;
  }
}
