/*
 * Shows one product's detail page. initUi reads the product id from the launching intent. initData
 * sends the detail request and the comment-count request one after the other, without waiting on
 * either. When the detail arrives it is stored in goodsDetailBean and setUi fills the banner,
 * price, discount label, HTML description and spec list. setUi, browseProducts, showBuyDialog and
 * addCart all read that field, so they only make sense after the detail request succeeds. The buy
 * and cart buttons open a spec dialog whose chosen SKU goes either to the order confirmation
 * screen or to an add-to-cart request. The video banner is paused in onPause and released in
 * onDestroy.
 */
package com.tz.galaxy.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.example.common.banner.BannerData;
import com.example.common.banner.BannerTool;
import com.example.common.banner.FigureIndicatorView;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.MarkDownUtils;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.Common;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.AddressBean;
import com.tz.galaxy.data.CommentCountBean;
import com.tz.galaxy.data.GoodsCommentBean;
import com.tz.galaxy.data.GoodsDetailBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.data.SkuListBean;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.GoodsSkuDialog;
import com.tz.galaxy.view.home.adapter.DynamicChildImageAdapter;
import com.tz.galaxy.view.home.adapter.SkuInfoAdapter;
import com.tz.galaxy.view.login.LoginActivity;
import com.tz.galaxy.view.person.order.EvaluateAllActivity;
import com.tz.galaxy.widget.MyRatingBar;
import com.tz.galaxy.widget.posterVideo.BannerVideoAdapter;
import com.tz.galaxy.widget.posterVideo.PosterVideoView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pictureviewer.ImagePagerActivity;
import pictureviewer.PictureConfig;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_indicator)
    TextView tvTopIndicator;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.custom_scrollview)
    NestedScrollView customScrollview;
    @BindView(R.id.banner)
    BannerViewPager banner;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_price_bg)
    ImageView ivPriceBg;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_favorable_more)
    TextView tvFavorableMore;
    @BindView(R.id.comment_group)
    Group commentGroup;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_null)
    TextView tvNull;  //无库存
    @BindView(R.id.tv_buy)
    TextView tvBuy; //购买
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.iv_score_head)
    RoundedImageView ivScoreHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rating_bar_score)
    MyRatingBar ratingBarScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score_describe)
    TextView tvScoreDescribe;
    @BindView(R.id.rv_comment_img)
    RecyclerView rvCommentImg;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_sku_info)
    TextView tvSkuInfo;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.rv_sku)
    RecyclerView rvSku;

    /**
     * SKU chosen in the spec dialog callback; addCart reads its skuId, so it must be set by that
     * callback before addCart runs.
     */
    private SkuListBean selectSku = null;
    /**
     * Delivery address taken from a SelectedAddress event or from a result with code 1000; it is
     * passed to SurePayActivity as is and stays null until one of those arrives.
     */
    private AddressBean addressBean;
    private GoodsDetailBean goodsDetailBean;
    /**
     * At most one spec dialog is kept; showBuyDialog dismisses and drops the old one before
     * creating a new one.
     */
    private GoodsSkuDialog skuDialog;
    private int id; //商品id
    private boolean isCollect = false;
    /**
     * Read from the "isH5" extra, which start() never puts, so it is false when the page is opened
     * through start().
     */
    private boolean isH5;
    /**
     * When false, initUi hides the cart icon, which is the only way into add-to-cart mode.
     */
    private boolean isShowCart;
    private SkuInfoAdapter skuInfoAdapter;

    /**
     * Builds the launch intent with the "id" and "isShowCart" extras that initUi reads back.
     */
    public static void start(Context context, int goodsId, boolean isShowCart) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("isShowCart", isShowCart);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initUi() {
        // Without an "id" extra the field keeps its default 0, and that value is then sent as
        // prodId by every request.
        if (getIntent().hasExtra("id")) id = getIntent().getIntExtra("id", -1);
        isH5 = getIntent().getBooleanExtra("isH5", false);
        isShowCart = getIntent().getBooleanExtra("isShowCart", false);
        // The base title bar is hidden, and this layout's own back and share icons act as the
        // header.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        if (!isShowCart)
            ivCart.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Both requests are keyed by prodId. The detail result is handled through setUi, while the
        // comment count is fetched right away and does not wait for the detail.
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", id);
        RetrofitClient.createApi(MallApi.class)
                .goodsDetail(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean goodsDetailBean) {
                        // The field is stored before setUi because setUi and the later click
                        // handlers all read it instead of the callback argument.
                        GoodsDetailActivity.this.goodsDetailBean = goodsDetailBean;
                        setUi();
                    }
                });
        getCommentCount();
    }

    //获取评论数
    private void getCommentCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", id);
        RetrofitClient.createApi(MallApi.class)
                .getCommentCount(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CommentCountBean>(rxManager) {
                    @Override
                    protected void onSuccess(CommentCountBean data) {
                        // The header shows the total, e.g. a count of 3 gives "用户评价 (3)".
                        tvUserScore.setText("用户评价 (" + data.getNumber() + ")");
                        // Only a positive count shows the comment block and fetches the comment
                        // list. A count of zero shows the no-comment text and sends no list
                        // request.
                        if (data.getNumber() > 0) {
                            tvNoComment.setVisibility(View.GONE);
                            commentGroup.setVisibility(View.VISIBLE);
                            getCommentListByGoods();
                        } else {
                            commentGroup.setVisibility(View.GONE);
                            tvNoComment.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Fetches the product's comments with evaluate set to -1 and shows only the first record. It
     * is called after a positive comment count and again after a like succeeds, to refresh the
     * like count and icon.
     */
    private void getCommentListByGoods() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("prodId", id);
        hashMap.put("evaluate", -1);
        RetrofitClient.createApi(MallApi.class)
                .getCommentListByGoods(hashMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ListData<GoodsCommentBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsCommentBean> data) {
                        // An empty records list leaves every comment view untouched.
                        if (data.records.size() > 0) {
                            GoodsCommentBean bean = data.records.get(0);
                            //userName
                            GlideUtil.loadImage(ivScoreHead, bean.getPic());
                            tvUserName.setText(bean.getNickName());
                            ratingBarScore.setStarRating(bean.getScore());
                            tvTime.setText(bean.getRecTime());
                            tvScoreDescribe.setText(bean.getContent());
                            //点赞数
                            if (bean.clickNum > 99) {
                                tvLike.setText("99+");
                            } else {
                                tvLike.setText(bean.clickNum + "");
                            }
                            // The comment id is stored as the view tag; the like click handler
                            // casts it back to Integer and posts it.
                            tvLike.setTag(bean.getProdCommId());
                            // The icon shows whether the current user has already liked this
                            // comment.
                            if (bean.click) {
                                tvLike.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.mipmap.ic_comment_like), null, null, null);
                            } else {
                                tvLike.setCompoundDrawables(UIUtils.getCompoundDrawables(mActivity, R.mipmap.ic_comment_un_like), null, null, null);
                            }
                            //img
                            if (data.records.get(0).images() != null && data.records.get(0).images().size() > 0) {
                                DynamicChildImageAdapter adapter = new DynamicChildImageAdapter();
                                FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
                                gridLayoutManager.setScrollEnabled(false);
                                rvCommentImg.setLayoutManager(gridLayoutManager);
                                // The spacing decoration is added only once, because adding it on
                                // every reload would stack the gaps.
                                if (rvCommentImg.getItemDecorationCount() == 0) {
                                    rvCommentImg.addItemDecoration(new GridDecoration(false, 5, 3));
                                }
                                rvCommentImg.setAdapter(adapter);
                                adapter.addData(data.records.get(0).images());
                                adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                                    // Fast repeated taps are ignored so that the image viewer is
                                    // not opened twice.
                                    if (isRepeatClick())
                                        return;
                                    // The viewer opens at the tapped grid position over the same
                                    // comment's full image list, with a number shown for each
                                    // image.
                                    PictureConfig config = new PictureConfig.Builder().setListData(bean.images())
                                            .setPosition(position).setDownloadPath("pictureviewer").setIsShowNumber(true)
                                            .needDownload(false).setPlacrHolder(R.drawable.ic_default_img).build();
                                    ImagePagerActivity.startActivity(mActivity, config);
                                });
                            }
                        }
                    }
                });
    }

    //商品浏览记录
    private void browseProducts() {
        // Records that the product was viewed; setUi calls it only when a user token exists. A
        // null or empty product name is sent as "" rather than null.
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", goodsDetailBean.getProdId());//商品id
        map.put("categoryId", goodsDetailBean.getCategoryId());//商品分类id
        map.put("prodName", StringUtils.isEmpty(goodsDetailBean.getProdName()) ? "" : goodsDetailBean.getProdName());//商品名称
        map.put("shopId", goodsDetailBean.getShopId());//店铺id
        // The record type is always sent as 2 from this page.
        map.put("type", 2);//记录类型
        RetrofitClient.createApi(MallApi.class)
                .browseProducts(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {

                    }
                });
    }

    /**
     * Fills the page from goodsDetailBean. It runs only from the detail request's success
     * callback, so the bean is non-null here.
     */
    private void setUi() {
        ratingBarScore.setIsIndicator(true);
        // A total stock of exactly 0 swaps the buy button for the out-of-stock label. The click
        // handlers separately block any stock of 0 or less.
        tvBuy.setVisibility(goodsDetailBean.getTotalStocks() == 0 ? View.GONE : View.VISIBLE);
        tvNull.setVisibility(goodsDetailBean.getTotalStocks() == 0 ? View.VISIBLE : View.GONE);
        // An isDiscount value of 1 shows a threshold label, e.g. a total amount of 100 and a
        // discount of 10 give "满100减10".
        if (goodsDetailBean.getIsDiscount() == 1) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText("满" + goodsDetailBean.getTotalAmount() + "减" + goodsDetailBean.getDiscountAmout());
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        // imgs is a comma-separated list: "a.jpg,b.jpg" gives two pages, and the first entry
        // doubles as the video poster.
        List<String> images = Arrays.asList(goodsDetailBean.getImgs().split(","));
        // With a video, the banner puts a video page in front of the images. Otherwise the plain
        // image banner reports the tapped index, which becomes the viewer's start position.
        if (!TextUtils.isEmpty(goodsDetailBean.getVideos())) {
            setVideoBannerProduct(mActivity, banner, images, goodsDetailBean.getVideos(), images.get(0));
        } else {
            BannerTool.setBannerProduct(mActivity, banner, images, new BaseCallback<Integer>() {
                @Override
                public void response(Integer data) {
                    ArrayList<String> urlList = new ArrayList<>(images);
                    if (!EmptyUtils.isEmpty(urlList)) {
                        PictureConfig config = new PictureConfig.Builder().setListData(urlList)
                                .setPosition(data).setDownloadPath("pictureviewer").setIsShowNumber(false)
                                .needDownload(false).setPlacrHolder(R.drawable.ic_default_img).build();
                        ImagePagerActivity.startActivity(mActivity, config);
                    } else {
                        showMessage("未找到图片");
                    }
                }
            });
        }
        tvName.setText(goodsDetailBean.getProdName());
        //价格
        setuiData();
        // JavaScript is enabled for the description WebView before the HTML is loaded.
        productSpeWeb.getSettings().setJavaScriptEnabled(true);//设置可以支持js

        // The product content goes through MarkDownUtils to HTML and then through
        // Common.formatHtmlData. It is loaded with a null base URL as UTF-8 text/html.
        String mHtmlText = MarkDownUtils.getHtmlData(goodsDetailBean.getContent());
        String s = Common.formatHtmlData(mHtmlText + "");
        productSpeWeb.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        skuInfoAdapter = new SkuInfoAdapter();
        // The spec adapter is given the list even when it is null or empty; the tab visibility
        // below handles that case.
        skuInfoAdapter.setNewData(goodsDetailBean.specificationInfoList);
        rvSku.setAdapter(skuInfoAdapter);
        // With no spec entries, the spec tab is hidden when the online switch is 1 and shown
        // otherwise. If StoreSp.getSwitch() is null, the visibility stays as the layout set it.
        if (goodsDetailBean.specificationInfoList == null || goodsDetailBean.specificationInfoList.size() <= 0) {
            if (StoreSp.getSwitch() != null) {
                if (StoreSp.getSwitch().onLineSwitch == 1) {
                    tvSkuInfo.setVisibility(View.GONE);
                } else {
                    tvSkuInfo.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only logged-in users send a browse record.
        if (!DefaultSp.getUserTokenIsEmpty())
            browseProducts();
    }

    /**
     * Price and original price are formatted by StringUtils.format2. The original price gets a "¥"
     * prefix and strike-through, and the sold count is shown after "销量 ".
     */
    private void setuiData() {
        tvPrice.setText(StringUtils.format2(goodsDetailBean.getPrice()));
        tvOldPrice.setText("¥" + StringUtils.format2(goodsDetailBean.getOriPrice()));
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSaleCount.setText("销量 " + goodsDetailBean.getSoldNum());
    }

    /**
     * 购物弹窗
     */
    private void showBuyDialog(int type) {
        // type is 1 for buy and 0 for add to cart, as the click handlers pass them. The call does
        // nothing until the detail has loaded.
        if (EmptyUtils.isEmpty(goodsDetailBean)) return;
        if (skuDialog != null) {
            skuDialog.dismiss();
            skuDialog = null;
        }
        skuDialog = new GoodsSkuDialog(mActivity, type);
        // Starts the dialog with a quantity of 1. In the callback, a user without a token is sent
        // to login before the SKU is stored, so selectSku still holds its previous value.
        skuDialog.setData(goodsDetailBean, null, 1, (skuListBean, count) -> {
            if (DefaultSp.getUserTokenIsEmpty()) {
                startActivity(new Intent(mActivity, LoginActivity.class));
                return;
            }
            selectSku = skuListBean;
            if (EmptyUtils.isEmpty(selectSku)) {
                showError("请选择规格");
                return;
            }
            // Joins the SKU attributes as key:value pairs separated by two spaces, e.g. color:red
            // and size:L give "color:red  size:L".
            String spec = "";
            for (int i = 0; i < selectSku.getAttributes().size(); i++) {
                if (i == 0) {
                    spec = selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
                } else {
                    spec = spec + "  " + selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
                }
            }
            // Buy mode passes the address, product and SKU to the confirmation screen, and cart
            // mode posts the SKU to the cart. No other type value does anything.
            if (type == 1) {
                SurePayActivity.start(mActivity, addressBean, goodsDetailBean, selectSku);
            } else if (type == 0) {
                addCart();
            }
        }, rxManager);
        skuDialog.show();
        // The button text is changed after show(), and only in cart mode.
        if (type == 0) {
            skuDialog.setBtnTxt("加入购物车");
        }
    }

    /**
     * The cart request always sends basketId 0 and a count of 1, plus the product, shop and the
     * selectSku skuId, so selectSku must be non-null here. On success it posts
     * AuctionAddCartEvent.
     */
    private void addCart() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("basketId", 0);
        hashMap.put("count", 1);
        hashMap.put("prodId", goodsDetailBean.getProdId());
        hashMap.put("shopId", goodsDetailBean.getShopId());
        hashMap.put("skuId", selectSku.getSkuId());
        RetrofitClient.createApi(MallApi.class)
                .addCart(hashMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("加入购物车成功");
                        EventBus.getDefault().post(new MyEventBusBean.AuctionAddCartEvent());
                    }
                });
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(l -> finish());
        ivService.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the customer service entry through CommonControl.
                CommonControl.toWechatService(mActivity);
            }
        });
        ivCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If the detail has not loaded yet, a tap re-runs initData, which also re-fetches
                // the comment count, instead of opening the dialog.
                if (goodsDetailBean == null) {
                    initData();
                    return;
                }
                // Any stock of 0 or less shows a one-button tip instead of the spec dialog.
                if (goodsDetailBean.getTotalStocks() <= 0) {
                    showTipDialog("来晚一步，商品已被抢空啦");
                    return;
                }
                showBuyDialog(0);
            }
        });
        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (goodsDetailBean == null) {
                    initData();
                    return;
                }
                if (goodsDetailBean.getTotalStocks() <= 0) {
                    showTipDialog("来晚一步，商品已被抢空啦");
                    return;
                }
                showBuyDialog(1);
            }
        });
        tvFavorableMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the full comment list for the same product id used by the requests.
                EvaluateAllActivity.start(mActivity, id);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsDetailBean == null) {
                    return;
                }

            }
        });

        // The spec tab and the description tab each set both sides' visibility, underline, colour
        // and weight. This keeps exactly one tab active no matter which was tapped last.
        tvSkuInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                rvSku.setVisibility(View.VISIBLE);
                productSpeWeb.setVisibility(View.GONE);
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);

                tvSkuInfo.setTextColor(Color.parseColor("#333333"));
                tvGoodsInfo.setTextColor(Color.parseColor("#999999"));
                tvSkuInfo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvGoodsInfo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        });
        tvGoodsInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                rvSku.setVisibility(View.GONE);
                productSpeWeb.setVisibility(View.VISIBLE);
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
                tvSkuInfo.setTextColor(Color.parseColor("#999999"));
                tvGoodsInfo.setTextColor(Color.parseColor("#333333"));
                tvSkuInfo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvGoodsInfo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });
        tvLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The tag is set only after the comment list has loaded. The cast unboxes it into
                // the comment id that is posted.
                saveClickPage((Integer) tvLike.getTag());
            }
        });

    }

    /**
     * Posts a like for the comment, then reloads the newest comment so that its count and icon
     * reflect the server state.
     */
    private void saveClickPage(int prodCommId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("prodCommId", prodCommId);
        RetrofitClient.createApi(MallApi.class)
                .saveClickPage(hashMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        getCommentListByGoods();
                    }
                });

    }

    private void showTipDialog(String msg) {
        // The text and the single button label are set after show() on a new dialog each time.
        CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
        tipDialog.show();
        tipDialog.setInfoTxt(msg);
        tipDialog.setOnlyOneBtn("知道了");
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The video view is looked up in the banner's first child. When there is no video, the
            // lookup or call throws, and the exception is caught and logged. Playback is paused
            // only when the playing type is 2.
            PosterVideoView posterVideoView = banner.getChildAt(0).findViewById(R.id.poster_video_view);
            if (posterVideoView.getmPlayingType() == 2) {
                posterVideoView.pausePlay();
            }
        } catch (Exception e) {
            MyLogUtils.d(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The player is released before super.onDestroy, with the same catch for pages that
            // have no video.
            PosterVideoView posterVideoView = banner.getChildAt(0).findViewById(R.id.poster_video_view);
            posterVideoView.release();
        } catch (Exception e) {
            MyLogUtils.d(e.getMessage());
        }
        super.onDestroy();
        // A bottom dialog kept by UIUtils is dismissed if it is still showing, so it does not
        // outlive this screen.
        if (UIUtils.getBotDialog() != null && UIUtils.getBotDialog().isShowing()) {
            UIUtils.getBotDialog().dismiss();
        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // A selected address is stored for the next buy. Both the clear event and the go-home
        // event close this page, and the delete-cart event does nothing here.
        if (event instanceof MyEventBusBean.SelectedAddress) {
            addressBean = ((MyEventBusBean.SelectedAddress) event).addressBean;
        } else if (event instanceof MyEventBusBean.AuctionClearEvent) {
            finish();
        } else if (event instanceof MyEventBusBean.AuctionDelCartEvent) {
        } else if (event instanceof MyEventBusBean.GoBackHomeEvent) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1000 carries an "addressBean" extra. It is stored and then reposted as
        // a SelectedAddress event.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new MyEventBusBean.SelectedAddress(addressBean));
        }
    }

    //视频轮播图
    public void setVideoBannerProduct(Context mContext, BannerViewPager mViewPager, List<String> imgsList, String
            videoUrl, String imgUrl) {
        // The banner has no autoplay and no looping. Page 0 is the video and pages 1 and up are
        // the images, so the tapped position minus one is the image index: page 2 opens image 1.
        mViewPager.setAutoPlay(false)
                .setCanLoop(false)
                .setIndicatorSlideMode(0)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorGravity(4)
                .setIndicatorView(setupIndicatorView(mContext, imgsList))
                .setAdapter(new BannerVideoAdapter())
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        ArrayList<String> urlList = new ArrayList<>(imgsList);
                        if (!EmptyUtils.isEmpty(urlList)) {
                            PictureConfig config = new PictureConfig.Builder().setListData(urlList)
                                    .setPosition(position - 1).setDownloadPath("pictureviewer").setIsShowNumber(false)
                                    .needDownload(false).setPlacrHolder(R.drawable.ic_default_img).build();
                            ImagePagerActivity.startActivity(mActivity, config);
                        } else {
                            showMessage("未找到图片");
                        }
                    }
                })
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Moving to any page after the video pauses the video view in the banner's
                        // first child.
                        if (position > 0) {
                            PosterVideoView posterVideoView = mViewPager.getChildAt(0).findViewById(R.id.poster_video_view);
                            posterVideoView.pausePlay();
                        }
                    }
                })
                .create();
        // The video entry is built with type 2 and the poster image, followed by one entry for
        // each image in order.
        List<BannerData> dataList = new ArrayList<>();
        dataList.add(new BannerData(videoUrl, 2, imgUrl));
        for (String url : imgsList) {
            dataList.add(new BannerData(url));
        }
        mViewPager.refreshData(dataList);
    }

    /**
     * The indicator background is added only when the image list has more than one entry; the
     * video page is not counted. The text size comes from the _10dip dimension.
     */
    public static IIndicator setupIndicatorView(Context context, List<String> list) {
        FigureIndicatorView figureIndicatorView = new FigureIndicatorView(context);
        if (list.size() > 1) {
            figureIndicatorView.setBackground(context.getResources().getDrawable(R.drawable.shape_4d000000_8));
        }
        figureIndicatorView.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._10dip));
        return figureIndicatorView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left entirely to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
