/*
 * Binds the ten @BindView fields of AssetsDetailActivity to their views and clears them again in
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root it is given. Each lookup throws at once if an id is missing
 * or its view has the wrong type.
 */
package com.tz.galaxy.view.person.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.core.widget.BaseTitleBar;
import com.tz.galaxy.R;

public class AssetsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; after that, null marks the bindings as cleared.
   */
  private AssetsDetailActivity target;

  public AssetsDetailActivity_ViewBinding(AssetsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssetsDetailActivity_ViewBinding(AssetsDetailActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message raised when a required view is
    // absent.
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BaseTitleBar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvFreezeBalance = Utils.findRequiredViewAsType(source, R.id.tv_freeze_balance, "field 'tvFreezeBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetsDetailActivity target = this.target;
    // Calling unbind a second time throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind sees null.
    target.tvCoinName = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.tvTransfer = null;
    target.tvWithdraw = null;
    target.tv1 = null;
    target.tvSelectDate = null;
    target.titlebar = null;
    target.ivBg = null;
    target.tvFreezeBalance = null;
  }
}
