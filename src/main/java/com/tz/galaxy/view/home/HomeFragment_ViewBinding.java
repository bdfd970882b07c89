/*
 * Connects HomeFragment's view fields to the views in a given view tree, and lets them go again.
 * The constructor looks up every field's view by its layout id, checks its type and assigns it to
 * the fragment. unbind drops the fragment and sets each of those fields back to null, and it may
 * run only once per binding.
 */
package com.tz.galaxy.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tz.galaxy.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * One instance serves one fragment and one view tree. The Unbinder interface lets the owner
 * release the bindings without knowing the fields.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null once unbind has run, which is also how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * source must be the root of the fragment_home layout, or a view tree holding every id used
   * here. Each lookup fails with an exception when its id is absent or its view is not of the
   * expected class. The quoted field description is used in that exception's message, so the error
   * names the field that could not be bound.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Every field assigned below has a matching null in unbind. Both lists must stay in step with
    // the @BindView fields of HomeFragment, or a field is left unset or keeps its view after
    // unbinding.
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerViewPager.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", LinearLayout.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
    target.tvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
    target.tvRetailArea = Utils.findRequiredViewAsType(source, R.id.tv_retail_area, "field 'tvRetailArea'", TextView.class);
    target.tvGalaxyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_coupon, "field 'tvGalaxyCoupon'", TextView.class);
    target.tvGalaxyShell = Utils.findRequiredViewAsType(source, R.id.tv_galaxy_shell, "field 'tvGalaxyShell'", TextView.class);
    target.tvGameArea = Utils.findRequiredViewAsType(source, R.id.tv_game_area, "field 'tvGameArea'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvTeaAreaMore = Utils.findRequiredViewAsType(source, R.id.tv_tea_area_more, "field 'tvTeaAreaMore'", ImageView.class);
    target.rvTeaArea = Utils.findRequiredViewAsType(source, R.id.rv_tea_area, "field 'rvTeaArea'", RecyclerView.class);
    target.viewTeaArea = Utils.findRequiredViewAsType(source, R.id.view_tea_area, "field 'viewTeaArea'", ConstraintLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.viewLifeArea = Utils.findRequiredViewAsType(source, R.id.view_life_area, "field 'viewLifeArea'", ConstraintLayout.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    target.ivIndulgence1 = Utils.findRequiredViewAsType(source, R.id.iv_indulgence_1, "field 'ivIndulgence1'", ImageView.class);
    target.ivIndulgence2 = Utils.findRequiredViewAsType(source, R.id.iv_indulgence_2, "field 'ivIndulgence2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.ivKill = Utils.findRequiredViewAsType(source, R.id.iv_kill, "field 'ivKill'", ImageView.class);
    target.viewKill = Utils.findRequiredViewAsType(source, R.id.view_kill, "field 'viewKill'", ConstraintLayout.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.ivBoutique = Utils.findRequiredViewAsType(source, R.id.iv_boutique, "field 'ivBoutique'", ImageView.class);
    target.viewBoutique = Utils.findRequiredViewAsType(source, R.id.view_boutique, "field 'viewBoutique'", ConstraintLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.ivNewcomers = Utils.findRequiredViewAsType(source, R.id.iv_newcomers, "field 'ivNewcomers'", ImageView.class);
    target.viewNewcomers = Utils.findRequiredViewAsType(source, R.id.view_newcomers, "field 'viewNewcomers'", ConstraintLayout.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    target.viewHot = Utils.findRequiredViewAsType(source, R.id.view_hot, "field 'viewHot'", ConstraintLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", ConstraintLayout.class);
    target.ivBigShow = Utils.findRequiredViewAsType(source, R.id.iv_big_show, "field 'ivBigShow'", ImageView.class);
    target.ivHomeGoods = Utils.findRequiredViewAsType(source, R.id.iv_home_goods, "field 'ivHomeGoods'", ImageView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.viewCategory = Utils.findRequiredViewAsType(source, R.id.view_category, "field 'viewCategory'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  /**
   * Clears the fragment's view fields, so the fragment holds no references into the old view tree
   * after unbinding.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if clearing stopped partway,
    // a repeated call would still be refused.
    this.target = null;

    // After these assignments every @BindView field in HomeFragment is null again, until a new
    // binding is made for a new view tree.
    target.bannerAds = null;
    target.tv1 = null;
    target.view1 = null;
    target.ivScan = null;
    target.viewTop = null;
    target.tvShopping = null;
    target.tvRetailArea = null;
    target.tvGalaxyCoupon = null;
    target.tvGalaxyShell = null;
    target.tvGameArea = null;
    target.iv1 = null;
    target.tv2 = null;
    target.tvTeaAreaMore = null;
    target.rvTeaArea = null;
    target.viewTeaArea = null;
    target.iv2 = null;
    target.viewLifeArea = null;
    target.ivJoin = null;
    target.ivIndulgence1 = null;
    target.ivIndulgence2 = null;
    target.iv3 = null;
    target.ivKill = null;
    target.viewKill = null;
    target.iv4 = null;
    target.ivBoutique = null;
    target.viewBoutique = null;
    target.iv5 = null;
    target.ivNewcomers = null;
    target.viewNewcomers = null;
    target.iv6 = null;
    target.ivHot = null;
    target.viewHot = null;
    target.view2 = null;
    target.ivBigShow = null;
    target.ivHomeGoods = null;
    target.ivPoster = null;
    target.collapsingToolbarLayout = null;
    target.rvCategory = null;
    target.viewCategory = null;
    target.appBarLayout = null;
    target.rootLayout = null;
  }
}
