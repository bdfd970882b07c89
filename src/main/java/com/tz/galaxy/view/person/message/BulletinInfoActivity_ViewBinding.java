/*
 * Connects BulletinInfoActivity's title, date and WebView fields to views found by id, either in
 * the window's decor view or in a given root view, and clears them again on unbind.
 */
package com.tz.galaxy.view.person.message;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tz.galaxy.R;

public class BulletinInfoActivity_ViewBinding implements Unbinder {
  private BulletinInfoActivity target;

  public BulletinInfoActivity_ViewBinding(BulletinInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BulletinInfoActivity_ViewBinding(BulletinInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.bulletinTitle = Utils.findRequiredViewAsType(source, R.id.bulletin_title, "field 'bulletinTitle'", TextView.class);
    target.bulletinDate = Utils.findRequiredViewAsType(source, R.id.bulletin_date, "field 'bulletinDate'", TextView.class);
    target.bulletinWeb = Utils.findRequiredViewAsType(source, R.id.bulletin_web, "field 'bulletinWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    BulletinInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bulletinTitle = null;
    target.bulletinDate = null;
    target.bulletinWeb = null;
  }
}
