/*
 * Runs a shopping cart screen with three areas: live cart rows in rvShopCar, expired rows in
 * rvFailure, and a paged two-column recommendation grid that the base list class drives through
 * the adapter returned from getAdapter. Three id lists hold the shared state: every live basket
 * id, the selected basket ids, and the expired basket ids. getShopCar rebuilds the live list,
 * re-marks rows that are still selected and calls resetUI, which updates the bottom bar and asks
 * the server for totals through allIn. Deletions are announced over EventBus and handled in
 * onEvent, while a SKU change runs goodsDetail, then a SKU dialog, then update, then reloads both
 * lists.
 */
package com.tz.galaxy.view.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.AuctionAllInBean;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.GoodsDetailBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.data.ShopCartItemDtoListBean;
import com.tz.galaxy.data.ShopCartItemsBean;
import com.tz.galaxy.data.SkuListBean;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.GoodsSkuDialog;
import com.tz.galaxy.view.cart.adapter.ShopCarFailureAdapter;
import com.tz.galaxy.view.cart.adapter.SpGuessLikeGoodsAdapter;
import com.tz.galaxy.view.cart.adapter.SpShopCarAdapter;
import com.tz.galaxy.view.home.CartPayActivity;
import com.tz.galaxy.view.home.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车类
 */
public class CartFragment extends BaseListFragment {


    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;

    @BindView(R.id.rv_shop_car)
    RecyclerView rvShopCar;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_amount)
    TextView tv_discount_amount;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;

    @BindView(R.id.tv_like_title)
    TextView tvLikeTitle;
    @BindView(R.id.view_like)
    ConstraintLayout viewLike;
    @BindView(R.id.view_top)
    RelativeLayout viewTop;


    @BindView(R.id.view_failure)
    ConstraintLayout viewFailure;
    @BindView(R.id.rv_failure)
    RecyclerView rvFailure;
    @BindView(R.id.tv_clear_failure)
    TextView tvClearFailure;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.tv_failure_count)
    TextView tvFailureCount;

    private SpShopCarAdapter mSpShopCarAdapter;
    private SpGuessLikeGoodsAdapter mLikeAdapter;
    /**
     * Basket ids of every live cart row, cleared and refilled on each successful getShopCar; its
     * size is compared with mChooseIDList to decide whether everything is selected.
     */
    private List<Integer> mAllGoodsIDList = new ArrayList<>();

    /**
     * Selected basket ids; this list outlives cart reloads, and getShopCar sets isCheck again on
     * each row whose basketId is still in it.
     */
    private List<Integer> mChooseIDList = new ArrayList<>();
    /**
     * Basket ids of expired rows, rebuilt by cartFailure and read only by showOrHideEmpty.
     */
    private List<Integer> mFailIDList = new ArrayList<>();
    private ShopCarFailureAdapter mFailureAdapter;

    /**
     * Recommendation page number: set to 1 on refresh, raised by one on load-more, and lowered
     * again when that page request fails.
     */
    public int current = 1;

    /**
     * Product detail fetched last, shared by both SKU dialog paths; each path writes it just
     * before it opens the dialog.
     */
    private GoodsDetailBean goodsDetailBean;
    /**
     * Only one SKU dialog is kept, and the previous one is dismissed before a new one is built.
     */
    private GoodsSkuDialog skuDialog;

    /**
     * Last SKU chosen in a dialog; it is passed as the initial selection to every later dialog.
     */
    private SkuListBean selectSku = null;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_shop_car;
    }

    @Override
    public void initData() {
        super.initData();
        // The expired list loads once here, while the live cart reloads with each loadListData
        // call.
        cartFailure();
    }

    @Override
    public void initListener() {

        ivCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Equal sizes count as all selected, so a tap clears the selection; with 3 rows
                // and 3 chosen ids the list empties, and with 3 rows and 1 chosen all 3 ids are
                // copied in.
                if (mChooseIDList.size() == mAllGoodsIDList.size()) {//全选则清空
                    mChooseIDList.clear();
                    mSpShopCarAdapter.setAllSelected(false);
                } else {//全选
                    mChooseIDList.clear();
                    mChooseIDList.addAll(mAllGoodsIDList);
                    mSpShopCarAdapter.setAllSelected(true);
                }
                // resetUI has to run after the ids change so the delete button, the count text and
                // the server totals match the new selection.
                resetUI();
            }
        });
        tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.show();
                dialog.setInfoTxt("确认删除商品吗？");
                dialog.setContinueTxt("确定");
                // The lambda reads mChooseIDList when the user confirms, so it deletes the ids
                // selected at that moment, not when the dialog opened.
                dialog.setOnClick(() -> delCart(mChooseIDList));
                dialog.setGiveUpTxt("取消");
            }
        });
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checkout needs at least one selected row; it passes the basket ids together with
                // the sku ids that getSkuIDs collects for them.
                if (mChooseIDList.size() <= 0) {
                    showMessage("请选择需要购买的商品");
                    return;
                }
                CartPayActivity.start(mActivity, mChooseIDList, getSkuIDs());
            }
        });
        tvEmpty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The empty-state button only posts an event; this fragment takes no further
                // action.
                EventBus.getDefault().post(new MyEventBusBean.AuctionClearEvent());
            }
        });
        tvClearFailure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.show();
                dialog.setInfoTxt("确认删除商品吗？");
                dialog.setContinueTxt("确定");
                // Clears every expired item on the server after confirmation; the live cart is not
                // reloaded.
                dialog.setOnClick(() -> cleanExpiryProdList());
                dialog.setGiveUpTxt("取消");
            }
        });

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Rows report quantity changes through ItemCountChange, which is routed to updateCount.
        mSpShopCarAdapter = new SpShopCarAdapter((bean, count, position) -> updateCount(bean, count, position));

        rvShopCar.setAdapter(mSpShopCarAdapter);
        // With no item animator, notifyItemChanged redraws a row in place without the default
        // change animation.
        rvShopCar.setItemAnimator(null);
        mSpShopCarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_check://选择
                    // The row flag and mChooseIDList change together; basketId is an Integer, so
                    // remove(Object) removes by value and not by index.
                    boolean isCheck = !mSpShopCarAdapter.getItem(position).isCheck;
                    mSpShopCarAdapter.getItem(position).isCheck = isCheck;
                    mSpShopCarAdapter.notifyItemChanged(position);
                    if (isCheck) {
                        mChooseIDList.add(mSpShopCarAdapter.getItem(position).basketId);
                    } else {
                        mChooseIDList.remove(mSpShopCarAdapter.getItem(position).basketId);
                    }
                    resetUI();
                    break;
                case R.id.iv_goods_img:
                case R.id.tv_name:
                    GoodsDetailActivity.start(mActivity, mSpShopCarAdapter.getItem(position).prodId, true);
                    break;
                case R.id.tv_amount:
                    MyLogUtils.e("失效商品");
                    // Tapping the amount fetches the product detail and opens the SKU dialog, so
                    // the user can move this row to another SKU.
                    getGoodsDetail(mSpShopCarAdapter.getItem(position));
                    break;
            }
        });
        // A long press deletes only this row, after confirmation, by passing a one-item list to
        // delCart.
        mSpShopCarAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            List<Integer> list = new ArrayList<>();
            list.add(mSpShopCarAdapter.getItem(position).basketId);
            CommonTipDialog dialog = new CommonTipDialog(mActivity);
            dialog.show();
            dialog.setInfoTxt("确认删除商品吗？");
            dialog.setContinueTxt("确定");
            dialog.setOnClick(() -> delCart(list));
            dialog.setGiveUpTxt("取消");
            return false;
        });

        mLikeAdapter = new SpGuessLikeGoodsAdapter();
        mLikeAdapter.setHeaderAndEmpty(false);
        mLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsDetailActivity.start(mActivity, mLikeAdapter.getItem(position).getProdId(), true);
        });

        mFailureAdapter = new ShopCarFailureAdapter();
        // Expired rows react only to tv_amount, which opens the same SKU dialog through
        // getFailGoodsDetail.
        mFailureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_amount:
                    getFailGoodsDetail(mFailureAdapter.getItem(position));
                    break;
            }

        });
        rvFailure.setAdapter(mFailureAdapter);

        // Only the recommendation adapter goes back to the base class; the cart and expired lists
        // are wired directly above.
        return mLikeAdapter;
    }

    @Override
    public void loadListData() {
        // Every load, load-more included, reloads the cart first; the page counter is adjusted
        // afterwards.
        getShopCar();
        if (isRefresh) {
            current = 1;
        } else {
            current++;
        }
        Map<String, Object> map = new HashMap<>();
        // Page 1 on refresh, and page n+1 on load-more, with the base class page size.
        map.put("size", DEFAULT_PAGE_SIZE);
        map.put("current", current);
        RetrofitClient.createApi(MallApi.class)
                .likeProducts(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> o) {

                        // The page records go to the base class's setEnd before the grid is
                        // updated.
                        setEnd(o.records);
                        if (isRefresh) {
                            // On refresh, a response that EmptyUtils judges empty leaves the
                            // current grid as it is.
                            if (EmptyUtils.isEmpty(o)) return;
                            mLikeAdapter.setNewData(o.records);
                        } else {
                            mLikeAdapter.addData(o.records);
                        }

                    }

                    // The page that failed is taken back, so the next load-more asks for it again.
                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        if (!isRefresh) current--;
                        finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isRefresh) current--;
                        finishLoad();
                    }
                });
    }

    @Override
    public FastGridLayoutManager getLayoutManager() {

        // Two columns, matched by the two-column GridDecoration below.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    @Override
    public void onEvent(EventBusBean eventBean) {
        super.onEvent(eventBean);
        // After an item is added, the selection is dropped, the cart and recommendation page 1
        // reload, and the screen scrolls back to the top.
        if (eventBean instanceof MyEventBusBean.AuctionAddCartEvent) {
            mChooseIDList.clear();
            mSpShopCarAdapter.setAllSelected(false);
            resetUI();
            isRefresh = true;
            loadListData();
            scrollView.scrollTo(0, 0);
        } else if (eventBean instanceof MyEventBusBean.AuctionDelCartEvent) {
            // After a delete, the removed ids leave the selection and only the cart reloads;
            // getShopCar calls resetUI again once the new rows arrive.
            List<Integer> delList = ((MyEventBusBean.AuctionDelCartEvent) eventBean).delList;
            mChooseIDList.removeAll(delList);
            isRefresh = true;
            getShopCar();
            resetUI();
        } else if (eventBean instanceof MyEventBusBean.AuctionCarRefreshEvent) {
            // A general refresh clears the whole selection before the cart reloads.
            mChooseIDList.clear();
            isRefresh = true;
            getShopCar();
            resetUI();
        }
    }

    /**
     * Walks the adapter rows in display order and adds a row's skuId for each chosen basket id
     * that matches it. For example, rows (basket 5, sku 50) and (basket 7, sku 70) with chosen ids
     * [7, 5] give [50, 70].
     */
    private List<Integer> getSkuIDs() {
        List<Integer> skuIDs = new ArrayList<>();
        for (ShopCartItemsBean datum : mSpShopCarAdapter.getData()) {
            for (Integer basketID : mChooseIDList)
                if (datum.basketId.intValue() == basketID) {
                    skuIDs.add(datum.skuId);
                }

        }
        return skuIDs;

    }

    private void resetUI() {
        // Delete is enabled only while at least one row is selected.
        tvDelete.setEnabled(mChooseIDList.size() == 0 ? false : true);
        // The check icon shows full whenever the two sizes match, including an empty cart with
        // nothing chosen.
        ivCheck.setImageResource(mAllGoodsIDList.size() == mChooseIDList.size() ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        tvCount.setText("全选(共" + mChooseIDList.size() + "件)");
        // The totals always come from the server, never from a local sum.
        allIn(mChooseIDList);

    }

    private void showOrHideEmpty() {
        // The empty view shows only when there are no live rows and no expired rows.
        viewEmpty.setVisibility(mAllGoodsIDList.isEmpty() && mFailIDList.isEmpty() ? View.VISIBLE : View.GONE);

    }

    private void showBuyDialog(ShopCartItemsBean value) {
        // With no product detail fetched, no dialog opens.
        if (EmptyUtils.isEmpty(goodsDetailBean)) {
            return;
        }
        if (skuDialog != null) {
            skuDialog.dismiss();
            skuDialog = null;
        }
        skuDialog = new GoodsSkuDialog(mActivity, -1);
        // The dialog opens with the last chosen SKU and a quantity of 1; the callback stores the
        // user's choice for the next dialog.
        skuDialog.setData(goodsDetailBean, selectSku, 1, (selectSkuBean, count) -> {
            selectSku = selectSkuBean;
            if (EmptyUtils.isEmpty(selectSku)) {
                showError("请选择规格");
                return;
            }
            String spec = "";
            for (int i = 0; i < selectSku.getAttributes().size(); i++) {
                if (i == 0) {
                    spec = selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
                } else {
                    spec = spec + "  " + selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
                }

            }

            // Sends the row's basket, product and shop with the newly chosen SKU to update.
            update(value.basketId, value.prodId, value.shopId, selectSku.getSkuId());
        }, rxManager);
        skuDialog.show();
        skuDialog.setBtnTxt("确定");
    }

    /**
     * Same flow as showBuyDialog, but for an expired row, which carries its own basketId, prodId
     * and shopId.
     */
    private void showFailBuyDialog(ShopCartItemDtoListBean value) {
        if (EmptyUtils.isEmpty(goodsDetailBean)) {
            return;
        }
        if (skuDialog != null) {
            skuDialog.dismiss();
            skuDialog = null;
        }
        skuDialog = new GoodsSkuDialog(mActivity, -1);
        skuDialog.setData(goodsDetailBean, selectSku, 1, (selectSkuBean, count) -> {
            selectSku = selectSkuBean;
            if (EmptyUtils.isEmpty(selectSku)) {
                showError("请选择规格");
                return;
            }
            String spec = "";
            for (int i = 0; i < selectSku.getAttributes().size(); i++) {
                if (i == 0) {
                    spec = selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
                } else {
                    spec = spec + "  " + selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
                }

            }

            // The expired basket row is sent with the new SKU, using the same update call as the
            // live rows.
            update(value.basketId, value.prodId, value.shopId, selectSku.getSkuId());
        }, rxManager);
        skuDialog.show();
        skuDialog.setBtnTxt("确定");
    }

    private void cleanExpiryProdList() {
        RetrofitClient.createApi(MallApi.class)
                .cleanExpiryProdList()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success only the expired list is reloaded.
                        showMessage("已清理失效商品");
                        cartFailure();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 计算支付金额
     *
     * @param list
     */
    private void allIn(List<Integer> list) {
        // An empty selection shows zero totals at once without sending a request.
        if (list.size() == 0) {
            tvPrice.setText("0.00");
            tv_discount_amount.setText("0.00");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Only the selected basket ids are sent; the server returns the final amount and the
        // discount.
        map.put("basketIds", list);
        RetrofitClient.createApi(MallApi.class)
                .allin(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuctionAllInBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionAllInBean auctionAllInBean) {
                        // A null result leaves the previous totals on screen.
                        if (auctionAllInBean == null) return;
                        // The price is shown as a formatted number alone, and the discount is
                        // shown with a yuan sign in front.
                        tvPrice.setText(StringUtils.format2(auctionAllInBean.finalMoney));
                        tv_discount_amount.setText("¥" + StringUtils.format2(auctionAllInBean.subtractMoney));
                    }
                });
    }

    private void cartFailure() {
        RetrofitClient.createApi(MallApi.class)
                .cartFailure()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ShopCartItemDtoListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ShopCartItemDtoListBean> list) {
                        // The expired id list is rebuilt from each response; on an empty response
                        // the section is hidden and the list stays empty.
                        mFailIDList.clear();
                        if (list.size() > 0) {
                            mFailureAdapter.setNewData(list);
                            tvFailureCount.setText("已失效商品" + list.size() + "个");
                            viewFailure.setVisibility(View.VISIBLE);
                            for (ShopCartItemDtoListBean bean : list) {
                                mFailIDList.add(bean.basketId);
                            }
                        } else {
                            viewFailure.setVisibility(View.GONE);
                        }
                        showOrHideEmpty();
                    }
                });
    }

    private void updateCount(ShopCartItemsBean bean, int count, int position) {
        // count is a change, not a new total: with prodCount 2 and count -1 the server gets -1,
        // and after success the row shows 1. A zero change sends nothing.
        if (count == 0) return;
        Map<String, Object> map = new HashMap<>();
        map.put("basketId", bean.basketId);
        map.put("count", count);
        map.put("prodId", bean.prodId);
        map.put("shopId", bean.shopId);
        map.put("skuId", bean.skuId);
        RetrofitClient.createApi(MallApi.class)
                .addCart(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        bean.prodCount = bean.prodCount + count;
                        mSpShopCarAdapter.setData(position, bean);
                        mSpShopCarAdapter.notifyItemChanged(position);
                        // Totals cover only the selected rows, so they are fetched again only when
                        // the changed row is selected.
                        if (bean.isCheck) {
                            resetUI();
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });

    }

    private void getGoodsDetail(ShopCartItemsBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", bean.prodId);
        RetrofitClient.createApi(MallApi.class)
                .goodsDetail(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean detail) {
                        // The detail is stored in the shared field before the dialog opens,
                        // because showBuyDialog reads it from there.
                        goodsDetailBean = detail;
                        showBuyDialog(bean);
                    }
                });

    }

    /**
     * Sends addCart with count 0 and the chosen skuId for an existing basket row; both dialogs
     * call this method.
     */
    private void update(int basketId, int prodId, int shopId, int skuId) {
        Map<String, Object> map = new HashMap<>();
        map.put("basketId", basketId);
        map.put("count", 0);
        map.put("prodId", prodId);
        map.put("shopId", shopId);
        map.put("skuId", skuId);
        RetrofitClient.createApi(MallApi.class)
                .addCart(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Both lists reload, since the row may come from either the live or the
                        // expired section.
                        getShopCar();
                        cartFailure();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });

    }

    /**
     * 获取购物车数据
     */
    // 购物车
    public void getShopCar() {
        // The cart request sends an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.createApi(MallApi.class)
                .cart(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ShopCartItemsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ShopCartItemsBean> o) {
                        // An empty cart hides the list, the bottom bar and the delete button, and
                        // clears both live id lists.
                        if (EmptyUtils.isEmpty(o)) {
                            rvShopCar.setVisibility(View.GONE);
                            viewBottom.setVisibility(View.GONE);
                            tvDelete.setVisibility(View.GONE);
                            mAllGoodsIDList.clear();
                            mChooseIDList.clear();
                            showOrHideEmpty();
                            return;
                        } else {
                            mAllGoodsIDList.clear();
                            for (ShopCartItemsBean item : o) {
                                // Restores the check flag from mChooseIDList, so the selection
                                // survives the reload even though these are new row objects.
                                for (Integer id : mChooseIDList) {
                                    if (item.basketId.intValue() == id) {
                                        item.isCheck = true;
                                    }
                                }
                                mAllGoodsIDList.add(item.basketId);
                            }

                            // setNewData replaces every row with the fresh response.
                            mSpShopCarAdapter.setNewData(o);
                            rvShopCar.setVisibility(View.VISIBLE);
                            viewBottom.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.VISIBLE);
                            showOrHideEmpty();
                            // resetUI runs after the rows and ids are rebuilt, so the totals match
                            // the selection again.
                            resetUI();
                        }
                    }
                });
    }

    /**
     * 删除购物车
     */
    private void delCart(List<Integer> list) {
        Map<String, Object> map = new HashMap<>();
        // The list is either the whole current selection or a single id from a long press.
        map.put("basketIds", list);
        RetrofitClient.createApi(MallApi.class)
                .delCart(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("删除商品成功");
                        // No reload happens here; the AuctionDelCartEvent branch of onEvent prunes
                        // the selection and reloads the cart.
                        EventBus.getDefault().post(new MyEventBusBean.AuctionDelCartEvent(list));

                    }
                });

    }

    private void getFailGoodsDetail(ShopCartItemDtoListBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", bean.prodId);
        RetrofitClient.createApi(MallApi.class)
                .goodsDetail(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<GoodsDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(GoodsDetailBean detail) {
                        // Stores the detail for showFailBuyDialog, the same way as the live-row
                        // path.
                        goodsDetailBean = detail;
                        showFailBuyDialog(bean);
                    }
                });
    }

    /**
     * 购物车商品数量变化回调
     */
    public interface ItemCountChange {
        /**
         * Receives the row, the quantity change and its adapter position; updateCount treats count
         * as a change to add to prodCount.
         */
        void change(ShopCartItemsBean bean, int count, int position);
    }
}
