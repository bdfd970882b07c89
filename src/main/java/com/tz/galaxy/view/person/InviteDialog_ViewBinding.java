/*
 * Binds and clears the nine annotated view fields of InviteDialog, using the same required-lookup
 * pattern. The one-argument constructor searches the dialog window's decor view. The two-argument
 * constructor finds each id, checks its class and stores it on the target. unbind nulls every
 * field and throws if it is called again.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  public InviteDialog_ViewBinding(InviteDialog target) {
    // The dialog's window must already hold the dialog_invite content, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong widget class throws an IllegalStateException that names the field, so
   * a layout mismatch fails at bind time.
   */
  public InviteDialog_ViewBinding(InviteDialog target, View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvInviteUid = Utils.findRequiredViewAsType(source, R.id.tv_invite_uid, "field 'tvInviteUid'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.viewPoster = Utils.findRequiredViewAsType(source, R.id.view_poster, "field 'viewPoster'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InviteDialog target = this.target;
    // A second call throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's assignments so that no view stays referenced.
    target.ivPoster = null;
    target.tvInviteCode = null;
    target.tvInviteUid = null;
    target.ivQrCode = null;
    target.viewPoster = null;
    target.ivClose = null;
    target.tv1 = null;
    target.tvSaveImg = null;
    target.viewBottom = null;
  }
}
