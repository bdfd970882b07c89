/*
 * Binds the views of a PersonFragment layout to the fragment's fields and releases them again. The
 * constructor finds each id under the given root view with ButterKnife's
 * Utils.findRequiredViewAsType and assigns the result to the matching field on the fragment.
 * unbind later sets those same fields to null. The binding keeps the fragment in target between
 * the two calls, and that reference also acts as a guard so the fields are cleared at most once.
 * Only a constructor taking an explicit root view exists, so the caller must pass the view that
 * holds the fragment's layout.
 */
package com.tz.galaxy.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tz.galaxy.R;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when the fragment's views
 * go away, dropping every reference the constructor set.
 */
public class PersonFragment_ViewBinding implements Unbinder{
  /**
   * Fragment whose fields are filled; it is non-null from construction until the first unbind,
   * after which null marks the binding as cleared.
   */
  private PersonFragment target;

  /**
   * Every lookup is required: if an id is absent from source, or the view found cannot be cast to
   * the requested class, the library throws IllegalStateException naming the quoted field. A
   * layout change that drops or retypes a view therefore fails here at bind time rather than at
   * first use.
   */
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // Each line follows the same pattern: the layout id, a field description used only in the
    // error message, and the expected class, which also fixes the type assigned to the field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    // The head image is requested as RoundedImageView, so the view with this id in the layout must
    // be that class or a subclass; a plain ImageView would fail the cast.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.viewUserName = Utils.findRequiredViewAsType(source, R.id.view_user_name, "field 'viewUserName'", ConstraintLayout.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvOrder1 = Utils.findRequiredViewAsType(source, R.id.tv_order_1, "field 'tvOrder1'", TextView.class);
    target.tvOrder2 = Utils.findRequiredViewAsType(source, R.id.tv_order_2, "field 'tvOrder2'", TextView.class);
    target.tvOrder3 = Utils.findRequiredViewAsType(source, R.id.tv_order_3, "field 'tvOrder3'", TextView.class);
    target.tvOrder4 = Utils.findRequiredViewAsType(source, R.id.tv_order_4, "field 'tvOrder4'", TextView.class);
    target.tvOrder5 = Utils.findRequiredViewAsType(source, R.id.tv_order_5, "field 'tvOrder5'", TextView.class);
    target.viewOrder = Utils.findRequiredViewAsType(source, R.id.view_order, "field 'viewOrder'", ConstraintLayout.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvGalaxyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_coupon, "field 'tvGalaxyCoupon'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvGalaxyTreasure = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_treasure, "field 'tvGalaxyTreasure'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvGalaxyShell = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_shell, "field 'tvGalaxyShell'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.tvInviteTxt = Utils.findRequiredViewAsType(source, R.id.tv_invite_txt, "field 'tvInviteTxt'", TextView.class);
    target.tvSaleManage = Utils.findRequiredViewAsType(source, R.id.tv_sale_manage, "field 'tvSaleManage'", TextView.class);
    target.tvMainAccount = Utils.findRequiredViewAsType(source, R.id.tv_main_account, "field 'tvMainAccount'", TextView.class);
    target.tvChildAccount = Utils.findRequiredViewAsType(source, R.id.tv_child_account, "field 'tvChildAccount'", TextView.class);
    target.tvGameTime = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'tvGameTime'", TextView.class);
    target.viewSetting = Utils.findRequiredViewAsType(source, R.id.view_setting, "field 'viewSetting'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivHeadTitle = Utils.findRequiredViewAsType(source, R.id.iv_head_title, "field 'ivHeadTitle'", RoundedImageView.class);
    target.ivMessageTitle = Utils.findRequiredViewAsType(source, R.id.iv_message_title, "field 'ivMessageTitle'", ImageView.class);
    target.ivServiceTitle = Utils.findRequiredViewAsType(source, R.id.iv_service_title, "field 'ivServiceTitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", ConstraintLayout.class);
    // Container types such as ConstraintLayout, NestedScrollView and SmartRefreshLayout are
    // checked exactly as declared here, so swapping a container in the layout for another class
    // means changing both the fragment field and this line.
    target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
    target.tvGameCountdown = Utils.findRequiredViewAsType(source, R.id.tv_game_countdown, "field 'tvGameCountdown'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivAgent = Utils.findRequiredViewAsType(source, R.id.iv_agent, "field 'ivAgent'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
  }

  /**
   * Call it at most once. It clears the same set of fields the constructor assigned, so a field
   * added to one list must be added to the other.
   */
  @Override
  public void unbind() {
    // Copies target into a local before clearing the member, so the fragment's fields can still be
    // nulled after this.target is dropped.
    PersonFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them after
    // unbind gets a NullPointerException.
    target.ivBg = null;
    target.ivMessage = null;
    target.ivService = null;
    target.ivHead = null;
    target.tvRegister = null;
    target.tvUserName = null;
    target.viewUserName = null;
    target.viewTop = null;
    target.tvOrder = null;
    target.tvOrder1 = null;
    target.tvOrder2 = null;
    target.tvOrder3 = null;
    target.tvOrder4 = null;
    target.tvOrder5 = null;
    target.viewOrder = null;
    target.tvWallet = null;
    target.tvLookMore = null;
    target.tvBalance = null;
    target.tv1 = null;
    target.tvGalaxyCoupon = null;
    target.tv2 = null;
    target.tvGalaxyTreasure = null;
    target.tv3 = null;
    target.tvGalaxyShell = null;
    target.tv4 = null;
    target.tvInvite = null;
    target.tvInviteTxt = null;
    target.tvSaleManage = null;
    target.tvMainAccount = null;
    target.tvChildAccount = null;
    target.tvGameTime = null;
    target.viewSetting = null;
    target.scrollView = null;
    target.ivHeadTitle = null;
    target.ivMessageTitle = null;
    target.ivServiceTitle = null;
    target.viewTitle = null;
    target.baseSmart = null;
    target.tvGameCountdown = null;
    target.ivLevel = null;
    target.ivAgent = null;
    target.tvUserId = null;
    target.ivCenter = null;
  }
}
