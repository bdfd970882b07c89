/*
 * Shows one tab of the user's mall orders as a paged list, filtered by a status code passed in the
 * fragment arguments. getAdapter builds an OrderAdapter, adds a child click that copies the order
 * number and an item click that opens refund or order details, and registers the fragment as a
 * payment listener, which onDestroy removes. loadListData requests the page in current with that
 * status; a refresh goes back to page 1 and replaces the rows, and otherwise the next page is
 * appended. RefreshOrder events and WeChat pay results start a reload from page 1.
 */
package com.tz.galaxy.view.person.order;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.utils.DeviceUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.view.person.order.refund.ApplyRefundDetailActivity;
import com.tz.galaxy.view.person.order.refund.ReturnGoodsDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseListFragment implements PayResultListener {

    private OrderAdapter orderAdapter;
    private int status_type;

    /**
     * The position given becomes the status code sent to the server and checked by the item click,
     * where 7 opens refund details.
     */
    public static OrderListFragment getInstance(int position) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status_type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);

        // A refresh event reloads from page 1 whatever page the list has reached.
        if (event instanceof MyEventBusBean.RefreshOrder) {
            isRefresh = true;
            loadListData();
        }

        if (event instanceof MyEventBusBean.WeChatPayStatus) {
            String status = ((MyEventBusBean.WeChatPayStatus) event).status;
            // Only the exact status "error" counts as a failure; "success" and any other string
            // show the success message and reload.
            switch (status) {
                case "error":
                    showMessage("支付失败");
                    break;
                case "success":
                default:
                    showMessage("支付成功");
                    isRefresh = true;
                    loadListData();
                    break;
            }
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // getArguments must hold status_type, so instances come from getInstance; without
        // arguments this call throws.
        status_type = getArguments().getInt("status_type");
        // Pairs with removeListener in onDestroy; pay callbacks reach this fragment only between
        // the two calls.
        PayListenerUtils.getInstance(mActivity).addListener(this);
        titlebar.setVisibility(View.GONE);
        orderAdapter = new OrderAdapter(rxManager, mActivity, status_type);
        recyclerView.setAdapter(orderAdapter);
        // Every child view click copies the order number, whichever child view was tapped.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (DeviceUtils.copyClipboard(orderAdapter.getItem(position).getOrderNumber(), mActivity)) {
                showMessage("复制成功");
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that isRepeatClick flags does nothing.
                if (isRepeatClick()) return;
                MallOrderBean itemBean = (MallOrderBean) adapter.getItem(position);
                // In the after-sale tab (status 7), applyType 1 opens the refund-only detail and
                // any other type opens the return-goods detail. Other tabs open order details by
                // order number.
                if (status_type == 7) {
                    if (itemBean.getApplyType() == 1) {

                        ApplyRefundDetailActivity.start(mActivity, itemBean, itemBean.getOrderNumber());
                    } else {
                        ReturnGoodsDetailActivity.start(mActivity, itemBean, itemBean.getOrderNumber());
                    }
                    return;
                } else {
                    OrderDetailsActivity.starter(mActivity,itemBean.getOrderNumber());
                }
            }
        });

        return orderAdapter;
    }

    /**
     * 实现加载数据
     */
    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("size", DEFAULT_PAGE_SIZE);
        // Pages start at 1. A refresh resets current and a load-more advances it before the
        // request, so the second load-more after a refresh asks for page 3.
        if (isRefresh) current = 1;
        else current++;
        params.put("current", current);
        params.put("status", status_type);
        RetrofitClient.createApi(MallApi.class)
                .myOrder(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<MallOrderBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<MallOrderBean> result) {
                        // setEnd gets the page records first. After that, a refresh replaces every
                        // row and a load-more appends the records after the current rows.
                        setEnd(result.records);
                        if (isRefresh) {
                            orderAdapter.setNewData(result.records);
                        } else {
                            orderAdapter.addData(result.records);
                        }

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // A failure ends the loading state, and the page that failed is asked
                        // for again by the next load-more.
                        loadFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(mActivity).removeListener(this);
    }

    @Override
    public void onPaySuccess() {
        showError("支付成功");
        // The reload goes out as a RefreshOrder event rather than a direct load, so each fragment
        // that receives it reloads from page 1.
        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
    }

    @Override
    public void onPayError() {
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    @Override
    protected void firstLoad() {
        initUi();
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_other_list;
    }

    @Override
    public boolean needLazyload() {
        return true;
    }
}
