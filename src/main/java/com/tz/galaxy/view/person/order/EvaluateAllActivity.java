/*
 * Shows a product's reviews page by page, under a header with the average score and a count per
 * filter. getAdapter reads the product id from the "goodsId" extra; loadListData sends it with the
 * page number and the filter held in evaluate, and on a refresh also reloads the header through
 * getCommentCount. Tapping a filter tab changes evaluate, restyles the tabs and reloads from page
 * one. Tapping a row's like count calls the server and, only after it succeeds, flips that row's
 * liked state locally.
 */
package com.tz.galaxy.view.person.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.CommentCountBean;
import com.tz.galaxy.data.GoodsCommentBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.widget.MyRatingBar;

import java.util.HashMap;
import java.util.Map;

public class EvaluateAllActivity extends BaseListActivity {
  @BindView(R.id.tv_score)
  TextView tvScore;
  @BindView(R.id.my_rating_bar)
  MyRatingBar myRatingBar;
  @BindView(R.id.tv_1)
  TextView tv1;
  @BindView(R.id.tv_2)
  TextView tv2;
  @BindView(R.id.tv_3)
  TextView tv3;
  @BindView(R.id.tv_4)
  TextView tv4;

  private EvaluateAllAdapter mAdapter;
  /**
   * Stays 0 if the extra is missing, and that 0 is then sent as prodId.
   */
  private int goodsId;
  // 评价筛选类型，-1为全部
  private int evaluate = -1;

  public static void start(Context context, int id) {
    Intent intent = new Intent(context, EvaluateAllActivity.class);
    intent.putExtra("goodsId", id);
    context.startActivity(intent);
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    titlebar.setDefalutTtitle("全部评价");

    goodsId = getIntent().getIntExtra("goodsId", 0);
    mAdapter = new EvaluateAllAdapter();
    return mAdapter;
  }

  @Override
  public void initData() {
    super.initData();
    // The empty view is built here and assigned to the base class's imgEmpty and tvNoData fields,
    // then shown by the adapter whenever it has no rows.
    View empty = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
    imgEmpty = empty.findViewById(R.id.img_empty_list);
    tvNoData = empty.findViewById(R.id.tv_no_data);
    imgEmpty.setImageResource(R.mipmap.ic_empty_img);
    tvNoData.setVisibility(View.VISIBLE);
    tvNoData.setText("暂无评价");
    mAdapter.setEmptyView(empty);
    // Child clicks come only from tv_like, the one view the adapter registers with
    // addOnClickListener.
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      GoodsCommentBean item = mAdapter.getItem(position);
      saveClickPage(position, item);
    });
  }

  /**
   * Only the comment id is sent, not a like or unlike flag; on success the row toggles locally, so
   * a liked row with clickNum 5 becomes unliked with 4, and an unliked one with 5 becomes liked
   * with 6. notifyItemChanged then rebinds just that row.
   */
  private void saveClickPage(int position, GoodsCommentBean item) {
    Map<String, Object> params = new HashMap<>();
    params.put("prodCommId", item.getProdCommId());

    RetrofitClient.createApi(MallApi.class)
        .saveClickPage(params)
        .compose(RxHelper.handleResult())
        .compose(RxHelper.requestWithDlg(mActivity, false))
        .subscribe(new BaseObserver<Object>(rxManager) {
          @Override
          protected void onSuccess(Object obj) {
            if (item.click) {
              item.click = false;
              item.clickNum -= 1;
            } else {
              item.click = true;
              item.clickNum += 1;
            }
            mAdapter.notifyItemChanged(position, item);
          }
        });
  }

  @Override
  public void loadListData() {
    // Header counts are refetched only on a refresh, so loading further pages leaves them as they
    // were.
    if (isRefresh) {
      getCommentCount();
    }

    Map<String, Object> params = new HashMap<>();
    params.put("size", DEFAULT_PAGE_SIZE);
    if (isRefresh) {
      current = 1;
    } else {
      current++;
    }
    params.put("current", current);
    params.put("prodId", goodsId);
    // evaluate is -1 for all, 0 for the praise tab and 3 for the picture tab, as set by the tab
    // listeners.
    params.put("evaluate", evaluate);

    RetrofitClient.createApi(MallApi.class)
        .getCommentListByGoods(params)
        .compose(RxHelper.handleResult())
        .subscribe(new BaseObserver<ListData<GoodsCommentBean>>(rxManager) {
          @Override
          protected void onSuccess(ListData<GoodsCommentBean> listData) {
            // A refresh replaces the rows, while a further page is appended to them.
            setEnd(listData.records);
            if (isRefresh) {
              mAdapter.setNewData(listData.records);
            } else {
              mAdapter.addData(listData.records);
            }
          }

          // The page that failed is taken back, so the next load-more asks for it again.
          @Override
          protected void onFailure(String message, int code) {
            super.onFailure(message, code);
            loadFailed();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            loadFailed();
          }
        });
  }

  private void getCommentCount() {
    Map<String, Object> params = new HashMap<>();
    params.put("prodId", goodsId);

    RetrofitClient.createApi(MallApi.class)
        .getCommentCount(params)
        .compose(RxHelper.handleResult())
        .compose(RxHelper.requestWithDlg(mActivity, false))
        .subscribe(new BaseObserver<CommentCountBean>(rxManager) {
          @Override
          protected void onSuccess(CommentCountBean data) {
            // The one average value feeds both the text and the star bar, and tv1 to tv3 show the
            // count for each tab.
            tvScore.setText("总评分 " + data.getAverageScore());
            myRatingBar.setStarRating(data.getAverageScore());
            tv1.setText("全部(" + data.getNumber() + ")");
            tv2.setText("好评(" + data.getPraiseNumber() + ")");
            tv3.setText("有图(" + data.getPicNumber() + ")");
          }
        });
  }

  @Override
  public void initListener() {
    tv1.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // Tapping the tab that is already active returns early, so nothing reloads.
        if (evaluate == -1) {
          return;
        }
        evaluate = -1;
        setTabUi(1);
      }
    });
    tv2.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // This tab has no same-tab check, so tapping it while active still restyles the tabs and
        // reloads.
        evaluate = 0;
        setTabUi(2);
      }
    });
    tv3.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        if (evaluate == 3) {
          return;
        }
        evaluate = 3;
        setTabUi(3);
      }
    });
  }

  /**
   * All three tabs are first reset to the unselected style, then the one for pos 1, 2 or 3 is
   * highlighted; any other pos leaves none highlighted. It always ends in a reload, so callers set
   * evaluate before calling it.
   */
  private void setTabUi(int pos) {
    tv1.setBackgroundResource(R.drawable.bg_transparent_stroke_color_999);
    tv1.setTextColor(getResources().getColor(R.color.color_666666));
    tv2.setBackgroundResource(R.drawable.bg_transparent_stroke_color_999);
    tv2.setTextColor(getResources().getColor(R.color.color_666666));
    tv3.setBackgroundResource(R.drawable.bg_transparent_stroke_color_999);
    tv3.setTextColor(getResources().getColor(R.color.color_666666));
    switch (pos) {
      case 1:
        tv1.setBackgroundResource(R.drawable.bg_transparent_stroke_price);
        tv1.setTextColor(getResources().getColor(R.color.main_color));
        break;
      case 2:
        tv2.setBackgroundResource(R.drawable.bg_transparent_stroke_price);
        tv2.setTextColor(getResources().getColor(R.color.main_color));
        break;
      case 3:
        tv3.setBackgroundResource(R.drawable.bg_transparent_stroke_price);
        tv3.setTextColor(getResources().getColor(R.color.main_color));
        break;
    }
    refresh();
  }

  private void refresh() {
    // With isRefresh set, loadListData resets current to 1, refetches the header counts and
    // replaces the rows.
    isRefresh = true;
    loadListData();
  }

  @Override
  public int getContentLayout() {
    return R.layout.avtivity_evaluate_all;
  }
}
