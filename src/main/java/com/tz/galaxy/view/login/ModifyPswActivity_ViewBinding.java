/*
 * Connects each of ModifyPswActivity's thirteen annotated view fields to the view with the
 * matching resource id under a root view. unbind clears them again, so the activity stops holding
 * those views.
 */
package com.tz.galaxy.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPswActivity_ViewBinding(ModifyPswActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent under source, and the quoted field name
    // appears in its message. The AsType variant also casts the found view to the given class.
    target.viewPswBgOld = Utils.findRequiredView(source, R.id.view_psw_bg_old, "field 'viewPswBgOld'");
    target.ivPswOld = Utils.findRequiredViewAsType(source, R.id.iv_psw_old, "field 'ivPswOld'", ImageView.class);
    target.etPswOld = Utils.findRequiredViewAsType(source, R.id.et_psw_old, "field 'etPswOld'", EditText.class);
    target.ivEyeOld = Utils.findRequiredViewAsType(source, R.id.iv_eye_old, "field 'ivEyeOld'", ImageView.class);
    target.viewPswBg = Utils.findRequiredView(source, R.id.view_psw_bg, "field 'viewPswBg'");
    target.ivPsw = Utils.findRequiredViewAsType(source, R.id.iv_psw, "field 'ivPsw'", ImageView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.viewPswBgAgain = Utils.findRequiredView(source, R.id.view_psw_bg_again, "field 'viewPswBgAgain'");
    target.ivPswAgain = Utils.findRequiredViewAsType(source, R.id.iv_psw_again, "field 'ivPswAgain'", ImageView.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.et_psw_again, "field 'etPswAgain'", EditText.class);
    target.ivEyeAgain = Utils.findRequiredViewAsType(source, R.id.iv_eye_again, "field 'ivEyeAgain'", ImageView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it first makes a second unbind throw instead of passing
    // silently. The target reference is dropped before the fields are cleared.
    ModifyPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPswBgOld = null;
    target.ivPswOld = null;
    target.etPswOld = null;
    target.ivEyeOld = null;
    target.viewPswBg = null;
    target.ivPsw = null;
    target.etPsw = null;
    target.ivEye = null;
    target.viewPswBgAgain = null;
    target.ivPswAgain = null;
    target.etPswAgain = null;
    target.ivEyeAgain = null;
    target.tvCommit = null;
  }
}
