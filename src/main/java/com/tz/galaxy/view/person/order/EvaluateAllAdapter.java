/*
 * Binds one product review per row: avatar, name, time, text, like count and icon, star score, and
 * an optional grid of photos. tv_like is registered for child clicks, which the hosting list
 * handles, and a tapped photo opens the image pager at that photo.
 */
package com.tz.galaxy.view.person.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.tz.galaxy.R;
import com.tz.galaxy.data.GoodsCommentBean;
import com.tz.galaxy.view.home.adapter.DynamicChildImageAdapter;
import com.tz.galaxy.widget.MyRatingBar;

import pictureviewer.ImagePagerActivity;
import pictureviewer.PictureConfig;

public class EvaluateAllAdapter extends BaseQuickAdapter<GoodsCommentBean, BaseViewHolder> {
  public EvaluateAllAdapter() {
    super(R.layout.item_evaluate_all);
  }

  @Override
  protected void convert(BaseViewHolder holder, GoodsCommentBean item) {
    GlideUtil.loadImage(holder.getView(R.id.iv_score_head), item.getPic(),
      mContext);
    holder.setText(R.id.tv_user_name, item.getNickName())
        .setText(R.id.tv_time, item.getRecTime())
        .setText(R.id.tv_time, item.getRecTime())
        .setText(R.id.tv_score_describe, item.getContent())
        .addOnClickListener(R.id.tv_like);
    TextView tv = holder.getView(R.id.tv_like);
    // Counts above 99 are capped in the display: 100 shows "99+", while 99 shows "99".
    if (item.clickNum > 99) {
      tv.setText("99+");
    } else {
      tv.setText(item.clickNum + "");
    }
    // The icon follows item.click, which the activity flips after a successful like request.
    if (item.click) {
      tv.setCompoundDrawables(UIUtils.getCompoundDrawables(mContext, R.mipmap.ic_comment_like),
        null, null, null);
    } else {
      tv.setCompoundDrawables(UIUtils.getCompoundDrawables(mContext, R.mipmap.ic_comment_un_like),
          null, null, null);
    }
    MyRatingBar ratingBar = holder.getView(R.id.rating_bar_score);
    ratingBar.setIsIndicator(true);
    ratingBar.setStarRating(item.getScore());
    // 处理图片
    RecyclerView rvImg = holder.getView(R.id.rv_img);
    // Rows are recycled, so both branches set visibility; a null or empty list hides a grid that
    // an earlier bind may have shown.
    if (item.images() != null && item.images().size() > 0) {
      rvImg.setVisibility(View.VISIBLE);
      DynamicChildImageAdapter imgAdapter = new DynamicChildImageAdapter();
      FullyGridLayoutManager gridLayoutManager =
          new FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
      gridLayoutManager.setScrollEnabled(false);
      rvImg.setLayoutManager(gridLayoutManager);
      // The decoration is added only while none is present, since the reused RecyclerView keeps
      // decorations from earlier binds and adding again would stack the spacing.
      if (rvImg.getItemDecorationCount() == 0) {
        rvImg.addItemDecoration(new GridDecoration(false, 5, 3));
      }
      rvImg.setAdapter(imgAdapter);
      imgAdapter.addData(item.images());
      // The listener captures this row's item, so the pager shows this row's images starting at
      // the tapped position.
      imgAdapter.setOnItemClickListener((adapter, view, position) -> {
        final PictureConfig config = new PictureConfig.Builder().setListData(item.images())
            .setPosition(position)
            .setDownloadPath("pictureviewer")
            .setIsShowNumber(true)
            .needDownload(false)
            .setPlacrHolder(R.drawable.ic_default_img)
            .build();
        ImagePagerActivity.startActivity(mContext, config);
      });
    } else {
      rvImg.setVisibility(View.GONE);
    }
  }
}
