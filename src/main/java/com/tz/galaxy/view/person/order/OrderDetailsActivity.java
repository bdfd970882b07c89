/*
 * Shows the details of one shop order. The order number arrives as the "id" intent extra, and
 * initData sends it to MallApi.orderDetail. On success the returned OrderInfoBean is stored, and
 * setData fills the status rows, address, payment label, fee breakdown, action buttons and goods
 * list from it. Tapping a goods row opens that product's page, and an item's after-sale button
 * picks a refund or return screen from the item's status and refund fields. A RefreshOrder event
 * runs initData again, repeating the whole fetch-and-fill path with a new adapter.
 */
package com.tz.galaxy.view.person.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.OrderInfoBean;
import com.tz.galaxy.dialog.LookOrderRemarkDialog;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.tz.galaxy.view.person.order.refund.ApplyRefundActivity;
import com.tz.galaxy.view.person.order.refund.ApplyRefundDetailActivity;
import com.tz.galaxy.view.person.order.refund.ReturnGoodsActivity;
import com.tz.galaxy.view.person.order.refund.ReturnGoodsDetailActivity;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 订单详情
 **/
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.view_pay_type)
    RelativeLayout viewPayType;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time_txt)
    TextView tvPayTimeTxt;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.view_pay_time)
    RelativeLayout viewPayTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.view_send_time)
    RelativeLayout viewSendTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.order_cut_fee)
    TextView orderCutFee;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.tv_confirm_time)
    TextView tvConfirmTime;
    @BindView(R.id.rl_confirm_time)
    RelativeLayout rlConfirmTime;
    @BindView(R.id.ll_price_details)
    LinearLayout llPriceDetails;
    @BindView(R.id.rl_zone)
    RelativeLayout rlZone;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_zone_discount)
    TextView tvZoneDiscount;
    @BindView(R.id.tv_product_discount)
    TextView tvProductDiscount;
    @BindView(R.id.rl_product_discount)
    RelativeLayout rlProductDiscount;

    /**
     * Rebuilt on every initData call and attached to rvChild only inside setData, so rows appear
     * once a response has arrived.
     */
    private OrderGoodsAdapter goodsAdapter;
    public Disposable disposable;
    /**
     * Order number read from the intent. It stays null if the extra is absent, and is then sent as
     * the query value, shown, copied and passed on to the after-sale screens as null.
     */
    private String id;
    /**
     * Written only by a successful orderDetail response; setData reads it and assumes it is set.
     */
    private OrderInfoBean orderBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_details;
    }

    /**
     * Puts the order number under the "id" key, the same key initUi looks for.
     */
    public static void starter(Context context, String id) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initUi() {
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        base_title.setDefalutTtitle("订单详情");
    }

    @Override
    public void initData() {
        // The true argument is passed to every adapter this screen creates; its meaning lives in
        // OrderGoodsAdapter.
        goodsAdapter = new OrderGoodsAdapter(true);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallOrderBean item = (MallOrderBean) adapter.getItem(position);
            GoodsDetailActivity.start(mActivity, item.getProdId(), true);
        });
        // Child clicks are routed by view id. Only the after-sale and remark views react, and any
        // other id does nothing.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MallOrderBean item = goodsAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_after_sale: {
                    // The after-sale target depends on the item status. Statuses 2, 4 and 5 open a
                    // detail screen when refundStatus is above zero and otherwise a new
                    // application; for example status 4 with refundStatus 0 opens
                    // ReturnGoodsActivity. Statuses not listed do nothing.
                    switch (item.getStatus()) {
                        case 2:
                            if (item.getRefundStatus() > 0) {
                                ApplyRefundDetailActivity.start(mActivity, item, id);
                            } else {
                                ApplyRefundActivity.start(mActivity, item, false, id, null);
                            }
                            break;
                        case 4:
                        case 5:
                            if (item.getRefundStatus() > 0) {
                                ReturnGoodsDetailActivity.start(mActivity, item, id);
                            } else {
                                ReturnGoodsActivity.start(mActivity, item, false,id,null);
                            }
                            break;
                        // For statuses 7 to 9 the choice rests on applyType instead of
                        // refundStatus: 1 shows the refund detail, and any other value shows the
                        // return detail.
                        case 7:
                        case 8:
                        case 9:
                            if (item.getApplyType() == 1) {
                                ApplyRefundDetailActivity.start(mActivity, item, id);
                            } else {
                                ReturnGoodsDetailActivity.start(mActivity, item, id);
                            }
                            break;
                    }
                    break;
                }
                case R.id.tv_remark: {
                    // Opens a dialog holding the tapped item's remarks.
                    new LookOrderRemarkDialog(mActivity, item.getRemarks()).show();
                    break;
                }
            }
        });

        // The detail request carries a single parameter, orderNumber, which is the id from the
        // intent.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", id);
        RetrofitClient.createApi(MallApi.class).orderDetail(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderInfoBean o) {
                        // Store the bean before setData, because setData reads every value from
                        // orderBean.
                        orderBean = o;
                        setData();
                    }
                });
    }

    @Override
    public void initListener() {
        tvOrderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the id from the intent rather than the order number in the response. The
                // toast appears only when the copy utility reports success.
                if (DeviceUtils.copyClipboard(id, mActivity)) {
                    showMessage("复制成功");
                }
            }
        });

        orderTotal.setOnClickListener(v -> {
            // Toggles the price breakdown on each tap, using its current visibility as the state.
            // The trailing icon swaps so it matches whether the panel is open.
            if (llPriceDetails.getVisibility() == View.VISIBLE) {
                llPriceDetails.setVisibility(View.GONE);
                orderTotal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_more_black, 0);
            } else {
                llPriceDetails.setVisibility(View.VISIBLE);
                orderTotal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_put_away, 0);
            }
        });
    }

    /**
     * Fills the whole screen from orderBean. It needs orderItemDtos to hold at least one item and
     * userAddrDto to be non-null, since both are read without checks.
     */
    private void setData() {
        orderBean.getOrderItemDtos().get(0).getRefundStatus();
        tvStatus.setText(orderBean.getStatusName());
        // Each handled status sets which optional rows (pay type, pay time, send time) are visible
        // and which status icon shows. A status not listed leaves the rows as the layout or a
        // previous call left them.
        switch (orderBean.getStatus()) {
            case 1:
                viewPayType.setVisibility(View.GONE);
                viewPayTime.setVisibility(View.GONE);
                viewSendTime.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.ic_fg_order_receipt);
                break;
            case 2:
                viewPayType.setVisibility(View.VISIBLE);
                viewPayTime.setVisibility(View.VISIBLE);
                viewSendTime.setVisibility(View.GONE);
                tvPayTime.setText(orderBean.getPayTime());
                ivStatus.setImageResource(R.mipmap.ic_fg_order_shipped);
                break;
            case 3:
                viewPayTime.setVisibility(View.VISIBLE);
                viewSendTime.setVisibility(View.VISIBLE);
                viewPayType.setVisibility(View.VISIBLE);
                tvPayTime.setText(orderBean.getPayTime());
                tvSendTime.setText(orderBean.getDvyTime());
                ivStatus.setImageResource(R.mipmap.ic_fg_order_receipt);
                break;
            // For status 6 the pay-time row is reused: its label becomes the cancel-time text and
            // its value the cancel time.
            case 6:
                viewPayTime.setVisibility(View.VISIBLE);
                viewSendTime.setVisibility(View.GONE);
                viewPayType.setVisibility(View.GONE);
                tvPayTimeTxt.setText("取消时间");
                tvPayTime.setText(orderBean.getCancelTime());
                ivStatus.setImageResource(R.mipmap.ic_fg_order_finish);
                break;
            // Statuses 4 and 5 also show the confirm-time row, filled from finallyTime.
            case 4:
            case 5:
                viewPayTime.setVisibility(View.VISIBLE);
                viewSendTime.setVisibility(View.VISIBLE);
                viewPayType.setVisibility(View.VISIBLE);
                tvPayTime.setText(orderBean.getPayTime());
                tvSendTime.setText(orderBean.getDvyTime());
                rlConfirmTime.setVisibility(View.VISIBLE);
                tvConfirmTime.setText(orderBean.getFinallyTime());
                if (orderBean.getStatus() == 5) {
                    rlConfirmTime.setVisibility(View.VISIBLE);
                    tvConfirmTime.setText(orderBean.getFinallyTime());
                }
                ivStatus.setImageResource(R.mipmap.ic_fg_order_finish);
                break;
        }
        // Shows the id from the intent, not orderNumber from the response.
        tvOrderNo.setText(id);
        tvCreateTime.setText(orderBean.getCreateTime());
        // Pay type 1, 2 and 3 get their own labels, and any other value, including 0, falls back
        // to the account-balance label.
        if (orderBean.getPayType() == 1) {
            tvPayType.setText("微信");
        } else if (orderBean.getPayType() == 2) {
            tvPayType.setText("支付宝");
        } else if (orderBean.getPayType() == 3) {
            tvPayType.setText("余额");
        } else {
            tvPayType.setText("账户余额");
        }
        tvAddressName.setText(orderBean.getUserAddrDto().getReceiver());
        tvAddressPhone.setText(orderBean.getUserAddrDto().getMobile());
        // Province, city, area and street are joined with no separators.
        tvAddress.setText(orderBean.getUserAddrDto().getProvince() +
                orderBean.getUserAddrDto().getCity() +
                orderBean.getUserAddrDto().getArea() +
                orderBean.getUserAddrDto().getAddr());
        // Each money value is formatted, then the part from the first "." to the end is passed as
        // the span target with a color and size 10. For "12.50" that part is ".50". The string
        // must contain a ".", otherwise indexOf returns -1 and substring throws.
        String yunfei = StringUtils.format2(orderBean.getTransfee());
        UIUtils.setColorSizeSpan(tvYunfei, yunfei, yunfei.substring(yunfei.indexOf("."), yunfei.length()), Color.parseColor("#666666"), 10);
        String cutfeess = StringUtils.format2(orderBean.getReduceAmount());
        UIUtils.setColorSizeSpan(orderCutFee, cutfeess, cutfeess.substring(cutfeess.indexOf("."), cutfeess.length()), Color.parseColor("#FF4545"), 10);
        String totalPrice = StringUtils.format2(orderBean.getActualTotal());
        UIUtils.setColorSizeSpan(orderTotal, totalPrice, totalPrice.substring(totalPrice.indexOf("."), totalPrice.length()), Color.parseColor("#333333"), 10);
        //区域优惠
        rlZone.setVisibility(orderBean.getNftReduce() > 0 ? View.VISIBLE : View.GONE);
        // The zone discount text is set even while its row is hidden, which happens when nftReduce
        // is not above zero.
        String qyyhTxt = StringUtils.format2(orderBean.getNftReduce());
        UIUtils.setColorSizeSpan(tvZoneDiscount, qyyhTxt, qyyhTxt.substring(qyyhTxt.indexOf("."), qyyhTxt.length()), Color.parseColor("#FF4545"), 10);
        //商品优惠
        rlProductDiscount.setVisibility(orderBean.getRebateReduce() > 0 ? View.VISIBLE : View.GONE);
        // Likewise, the product discount row shows only when rebateReduce is above zero.
        String spyhTxt = StringUtils.format2(orderBean.getRebateReduce());
        UIUtils.setColorSizeSpan(tvProductDiscount, spyhTxt, spyhTxt.substring(spyhTxt.indexOf("."), spyhTxt.length()), Color.parseColor("#FF4545"), 10);
        //小计
        String xiaoji = StringUtils.format2(orderBean.getTotal());
        UIUtils.setColorSizeSpan(tvOrderAmount, xiaoji, xiaoji.substring(xiaoji.indexOf("."), xiaoji.length()), Color.parseColor("#666666"), 10);


        // The first item is given the order-level actual total and order number before it is
        // passed to initButton, so the order's action buttons in llDeal are built from this one
        // item.
        MallOrderBean firstItem = orderBean.getOrderItemDtos().get(0);
        firstItem.setActualTotal(orderBean.getActualTotal());
        firstItem.setOrderNumber(orderBean.getOrderNumber());
        OrderAdapter.initButton(llDeal, 0, orderBean.getOrderItemDtos().get(0), mActivity, rxManager);

        // The adapter is attached on every fill, so a refresh through initData swaps in the newly
        // built adapter.
        rvChild.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(orderBean.getOrderItemDtos());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes and clears the disposable only when it was set. The adapter's destroy is also
        // called so it can release its resources.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (goodsAdapter != null) {
            goodsAdapter.destroy();
        }
    }

    @Override
    public void onEvent(EventBusBean eventBus) {
        super.onEvent(eventBus);
        // Only RefreshOrder events refetch the order; all other events go only to the base class.
        if (eventBus instanceof MyEventBusBean.RefreshOrder) {
            initData();
        }
    }
}
