/*
 * Connects IdAuthInfoActivity's four view fields to views found by id under a root view, and nulls
 * them again in unbind. The one-argument constructor uses the activity's window decor view as that
 * root, so the content layout must already be set. unbind works once; a second call throws because
 * target has been cleared.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class IdAuthInfoActivity_ViewBinding implements Unbinder {
  private IdAuthInfoActivity target;

  public IdAuthInfoActivity_ViewBinding(IdAuthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdAuthInfoActivity_ViewBinding(IdAuthInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvGotoAuth1 = Utils.findRequiredViewAsType(source, R.id.tv_goto_auth_1, "field 'tvGotoAuth1'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    IdAuthInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealName = null;
    target.tvIdNumber = null;
    target.tvGotoAuth1 = null;
    target.view1 = null;
  }
}
