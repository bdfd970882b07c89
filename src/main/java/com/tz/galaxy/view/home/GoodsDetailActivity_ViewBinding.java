/*
 * Finds each view GoodsDetailActivity needs in a layout tree and stores it in the matching field
 * of that activity. unbind later clears those fields again. A binder works in a fixed order:
 * construction fills every field, and a single unbind empties them and detaches the binder.
 * Because every lookup is required, a layout without any one of these ids stops construction with
 * an exception instead of leaving a field null.
 */
package com.tz.galaxy.view.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.widget.MyRatingBar;
import com.zhpan.bannerview.BannerViewPager;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Points to the activity while its views are bound. It becomes null after unbind, and unbind
   * checks for that to detect a second call.
   */
  private GoodsDetailActivity target;

  /**
   * Searches the activity window's decor view, so views anywhere in the content set on the
   * activity can be found.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same lookups can run on any inflated tree that holds these
   * ids.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Through ButterKnife, each lookup throws IllegalStateException if the id is missing or the
    // view has a different type. The quoted field name is there to make that message identify the
    // field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.tvTopIndicator = Utils.findRequiredViewAsType(source, R.id.tv_top_indicator, "field 'tvTopIndicator'", TextView.class);
    target.ivPriceBg = Utils.findRequiredViewAsType(source, R.id.iv_price_bg, "field 'ivPriceBg'", ImageView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    target.tvFavorableMore = Utils.findRequiredViewAsType(source, R.id.tv_favorable_more, "field 'tvFavorableMore'", TextView.class);
    target.ivScoreHead = Utils.findRequiredViewAsType(source, R.id.iv_score_head, "field 'ivScoreHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ratingBarScore = Utils.findRequiredViewAsType(source, R.id.rating_bar_score, "field 'ratingBarScore'", MyRatingBar.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScoreDescribe = Utils.findRequiredViewAsType(source, R.id.tv_score_describe, "field 'tvScoreDescribe'", TextView.class);
    target.rvCommentImg = Utils.findRequiredViewAsType(source, R.id.rv_comment_img, "field 'rvCommentImg'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    // A ConstraintLayout Group passes its visibility to the views it references, so this one field
    // can show or hide those comment views together.
    target.commentGroup = Utils.findRequiredViewAsType(source, R.id.comment_group, "field 'commentGroup'", Group.class);
    target.tvSkuInfo = Utils.findRequiredViewAsType(source, R.id.tv_sku_info, "field 'tvSkuInfo'", TextView.class);
    // The two divider lines are fetched without a cast, because their fields hold a plain View.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.rvSku = Utils.findRequiredViewAsType(source, R.id.rv_sku, "field 'rvSku'", RecyclerView.class);
    // This is the scroll container; the views above it are found by id in the whole tree, not only
    // inside the scroll container.
    target.customScrollview = Utils.findRequiredViewAsType(source, R.id.custom_scrollview, "field 'customScrollview'", NestedScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind on the same binder fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, using a local copy, so the binder no longer
    // refers to the activity once the call ends.
    this.target = null;

    // Every field set in the constructor is nulled again, so the activity keeps no reference to
    // these views after unbinding. A new field added to the constructor needs a matching line
    // here.
    target.banner = null;
    target.tvTopIndicator = null;
    target.ivPriceBg = null;
    target.tvRmb = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvSaleCount = null;
    target.tvUserScore = null;
    target.tvFavorableMore = null;
    target.ivScoreHead = null;
    target.tvUserName = null;
    target.ratingBarScore = null;
    target.tvLike = null;
    target.tvTime = null;
    target.tvScoreDescribe = null;
    target.rvCommentImg = null;
    target.tvNoComment = null;
    target.commentGroup = null;
    target.tvSkuInfo = null;
    target.viewLine1 = null;
    target.tvGoodsInfo = null;
    target.viewLine2 = null;
    target.productSpeWeb = null;
    target.rvSku = null;
    target.customScrollview = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivService = null;
    target.ivCart = null;
    target.tvBuy = null;
    target.tvNull = null;
    target.llBottom = null;
  }
}
