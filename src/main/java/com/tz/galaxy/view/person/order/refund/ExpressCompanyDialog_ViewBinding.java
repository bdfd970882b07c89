/*
 * Binds the close icon, recycler view and title of ExpressCompanyDialog to their fields, using the
 * dialog window's decor view when no source view is given. unbind clears those fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.tz.galaxy.view.person.order.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.common.widgets.MaxHeightRecyclerView;
import com.tz.galaxy.R;

public class ExpressCompanyDialog_ViewBinding implements Unbinder {
  private ExpressCompanyDialog target;

  public ExpressCompanyDialog_ViewBinding(ExpressCompanyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressCompanyDialog_ViewBinding(ExpressCompanyDialog target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or its view is not of the stated
    // class.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", MaxHeightRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpressCompanyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.iv_close = null;
    target.recycler_view = null;
    target.tv_title = null;
  }
}
