/*
 * Runs the order-confirmation and payment screen for cart items. It reads the basket ids from the
 * launching intent and loads the member's balance and default address. It then asks the server for
 * a priced quote through confirmOrder, which fills the goods list and totals. Confirming submits
 * the order and then pays by WeChat, Alipay or account balance according to payType; the balance
 * path first asks for a password in a VerifyDialog. The payment result arrives through
 * PayResultListener callbacks, a WeChatPayStatus event, or status queries that onResume schedules
 * after returning from an external app. Address changes from the address list, by activity result
 * or UpdateAddress event, refill the address and quote again.
 */
package com.tz.galaxy.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIHandler;
import com.example.common.utils.UIUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.AddressBean;
import com.tz.galaxy.data.CoinBean;
import com.tz.galaxy.data.OrderConfirmBean;
import com.tz.galaxy.data.OrderItemBean;
import com.tz.galaxy.data.PayBean;
import com.tz.galaxy.data.SubmitOrderBean;
import com.tz.galaxy.data.UserBean;
import com.tz.galaxy.data.request.SubmitOrderRequest;
import com.tz.galaxy.dialog.VerifyDialog;
import com.tz.galaxy.view.home.adapter.CartPayGoodsAdapter;
import com.tz.galaxy.view.person.adress.AddressManageActivity;
import com.tz.galaxy.view.person.order.OrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CartPayActivity extends BaseActivity implements PayResultListener {


    @BindView(R.id.iv_position)
    ImageView ivPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.view_address)
    ConstraintLayout viewAddress;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.tv_total_txt)
    TextView tvTotalTxt;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;
    @BindView(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @BindView(R.id.iv_balance_status)
    ImageView ivBalanceStatus;
    @BindView(R.id.view_balance)
    LinearLayout viewBalance;
    /**
     * Parsed from the coinId 2 account in member info and compared against the quote total before
     * a balance payment; it stays 0 if no such account arrives, so any positive total then reads
     * as insufficient.
     */
    private double balanceAmount;
    /**
     * Set only by a successful pay() call; onResume polls the payment status only while it is
     * non-null.
     */
    private PayBean payBean = null;

    /**
     * 1微信 2 支付宝 3 余额
     */
    private int payType = 1;
    /**
     * Basket ids from the intent, sent as basketIds with every quote request.
     */
    private List<Integer> selected;
    private List<Integer> skuIds;
    private AddressBean addressBean;
    private CartPayGoodsAdapter mAdapter;
    private VerifyDialog verifyDialog;
    /**
     * Latest quote; updated on every confirmOrder response, even when isRefresh keeps the views
     * untouched.
     */
    private OrderConfirmBean orderBean;
    private List<OrderItemBean> orderItems;
    /**
     * Taken from the first shop in the quote and copied into every submit request; 0 until a quote
     * has arrived.
     */
    private int shopId;
    /**
     * Becomes true once pay() succeeds; onDestroy only quotes again while it is still false.
     */
    private boolean isPay = false;
    /**
     * actualTotal string from the submit response, copied onto payBean so the success screen shows
     * the charged amount.
     */
    private String totalPay;
    /**
     * Cleared in onDestroy so that a quote answered after the screen closes updates orderBean but
     * no views.
     */
    private boolean isRefresh = true;

    /**
     * The lists are cast to Serializable, so callers must pass serializable implementations such
     * as ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, List<Integer> selected, List<Integer> skuIdList) {
        Intent intent = new Intent(context, CartPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected", (Serializable) selected);
        bundle.putSerializable("skuIds", (Serializable) skuIdList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("确认订单");
        // Unchecked casts of the extras written by start; both are null if the screen was opened
        // without them.
        selected = (List<Integer>) getIntent().getSerializableExtra("selected");
        skuIds = (List<Integer>) getIntent().getSerializableExtra("skuIds");
        mAdapter = new CartPayGoodsAdapter();
        mAdapter.bindToRecyclerView(rvGoods);
        // Registers for payment callbacks; the matching removeListener runs in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    public void initData() {
        // With no address yet, initAddress fetches the default address, and that request's
        // onComplete issues the first quote; getInfo runs alongside it.
        initAddress();
        getInfo();
    }

    /**
     * Scans accountList for the coinId 2 entry and keeps its balance; if several match, the last
     * one wins, and Double.valueOf throws on text that is not a number.
     */
    private void getInfo() {
        RetrofitClient.createApi(UserApi.class).memberInfo()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean info) {
                        for (CoinBean coinBean : info.accountList) {
                            if (coinBean.coinId != 2) {
                                continue;
                            }
                            balanceAmount = Double.valueOf(coinBean.balanceAmount);
                            // confirmOrder also writes this view in its own "(余额: …)" form, so
                            // whichever response arrives last decides the text shown.
                            tvBalanceAmount.setText(StringUtils.format2(coinBean.balanceAmount));
                        }
                    }
                });
    }

    /**
     * With no address, it disables confirming until the default address arrives; otherwise
     * checkStatus enables it and the receiver, phone and location plus street fill the card.
     */
    private void initAddress() {
        if (addressBean == null) {
            getDefaultAddress();
            tvConfirm.setEnabled(false);

        } else {
            checkStatus();
            tvPhone.setVisibility(View.VISIBLE);
            tvName.setText(addressBean.getReceiver());
            tvPhone.setText(addressBean.getMobile());
            tvArea.setText(addressBean.getLocation() + addressBean.getAddr());
        }
    }

    /**
     * onSuccess stores the address only when it is non-null with a non-zero addrId, and then calls
     * initAddress again to fill the views.
     */
    private void getDefaultAddress() {
        RetrofitClient.createApi(UserApi.class).getDefaultAddress().compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager) {

                    @Override
                    protected void onSuccess(AddressBean data) {
                        if (data == null) {
                            tvConfirm.setEnabled(false);
                            return;
                        }
                        if (data.getAddrId() == 0) {
                            tvConfirm.setEnabled(false);
                            return;
                        }

                        addressBean = data;
                        initAddress();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        confirmOrder();
                    }
                });
    }

    /**
     * Requests a quote for the selected basket items with userChangeCoupon fixed at 0, sending the
     * current address id or 0 when there is none.
     */
    private void confirmOrder() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("basketIds", selected);
        maps.put("userChangeCoupon", 0);
        if (addressBean != null)
            maps.put("addrId", addressBean.getAddrId());
        else
            maps.put("addrId", 0);
        RetrofitClient.createApi(MallApi.class).confirmOrder(maps)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<OrderConfirmBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderConfirmBean data) {
                        orderBean = data;
                        // Once onDestroy has cleared isRefresh, only orderBean is updated and the
                        // views are left alone.
                        if (!isRefresh)
                            return;
                        tvBalanceAmount.setText("(余额: " + StringUtils.format2(data.getBalanceAmountAccount()) + ")");
                        // Only the first shop and its first discount group feed shopId and the
                        // goods list, so empty lists here throw IndexOutOfBoundsException.
                        shopId = data.getShopCartOrders().get(0).getShopId();
                        orderItems = data.getShopCartOrders().get(0).getShopCartItemDiscounts().get(0).getShopCartItems();
                        mAdapter.setNewData(orderItems);
                        tvGoodsNum.setText("共" + data.getTotalCount() + "件");
                        tvTotalAmount.setText("¥" + StringUtils.format2(data.getActualTotal()));
                        tvPrice.setText(StringUtils.format2(data.getActualTotal()));
                        String total = "共优惠¥" + StringUtils.format2(data.getTotalDiscount());
                        // Only the "共优惠" prefix is coloured #666666; the amount after it keeps the
                        // view's own colour.
                        UIUtils.setColorSpanAtColor(tvDiscountAmount, total, "共优惠", Color.parseColor("#666666"));
                        tvOrderAmount.setText("¥" + StringUtils.format2(data.getTotal()));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);

                    }
                });
    }

    /**
     * Builds one request per listed item, carrying its content as remarks, the quote's shopId and
     * the product id, all under orderShopParam.
     */
    private void submitOrder() {
        List<SubmitOrderRequest> mList = new ArrayList<>();
        for (OrderItemBean orderItem : mAdapter.getData()) {
            SubmitOrderRequest request = new SubmitOrderRequest();
            request.remarks = orderItem.content;
            request.shopId = shopId;
            request.prodId = orderItem.getProdId();
            mList.add(request);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderShopParam", mList);
        RetrofitClient.createApi(MallApi.class).submitOrder(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SubmitOrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(SubmitOrderBean data) {
                        // Tells cart listeners to refresh once the order exists, before any
                        // payment has happened.
                        EventBus.getDefault().post(new MyEventBusBean.AuctionCarRefreshEvent());
                        totalPay = data.actualTotal;
                        // The balance path collects a password in a dialog that cannot be
                        // cancelled and pays with it, WeChat hands the order numbers to
                        // CommonControl.wechatPay without calling pay(), and Alipay calls pay()
                        // with an empty password.
                        if (payType == 3) {
                            verifyDialog = new VerifyDialog(mActivity, data.actualTotal, "支付金额", new VerifyDialog.OnClick() {
                                @Override
                                public void onClick(String psw) {
                                    pay(data.orderNumbers, psw);
                                }
                            });
                            verifyDialog.setCancelable(false);
                            verifyDialog.show();
                        } else if (payType == 1) {
                            CommonControl.wechatPay(mActivity, data.orderNumbers);
                        } else {
                            pay(data.orderNumbers, "");
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    /**
     * Pays the submitted order numbers with the current payType; a payPassword is sent only for
     * balance payments.
     */
    private void pay(String number, String psw) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("orderNumbers", number);
        maps.put("payType", payType);
        if (payType == 3) {
            maps.put("payPassword", psw);
        }
        RetrofitClient.createApi(MallApi.class).pay(maps)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<PayBean>(rxManager) {
                    @Override
                    protected void onSuccess(PayBean data) {
                        // Storing payBean arms the status query in onResume, and isPay stops
                        // onDestroy from quoting again; for Alipay nothing else happens here, so
                        // the result comes from that query.
                        payBean = data;
                        payBean.setTotalAmount(totalPay);
                        isPay = true;
                        new CashCollectionBean();
                        if (payType == 2) {
                            CashCollectionBean payBean = new CashCollectionBean();

                        } else if (payType == 3) {
                            // A balance payment is settled once this call returns, so it closes
                            // the dialog, opens the success screen and finishes.
                            if (verifyDialog != null) {
                                verifyDialog.dismiss();
                            }
                            PaymentSuccessfulActivity.start(mActivity, payBean);
                            CartPayActivity.this.finish();
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // payBean is null until pay() succeeds, so the first resume and any resume before payment
        // do nothing; the 1000 ms delay comes before each query.
        if (payBean != null) {
            if (payType == 1) {
                UIHandler.get().postDelayed(() -> {
                    queryPayStatus(payBean.getPayNo());
                }, 1000);
            }
            if (payType == 2) {
                UIHandler.get().postDelayed(() -> {
                    queryAliPay(payBean);
                }, 1000);
            }
        }
    }

    /**
     * Queries by payNo; success only finishes the screen, without opening the success screen.
     */
    private void queryPayStatus(String payNo) { //微信
        Map<String, Object> maps = new HashMap<>();
        maps.put("payNo", payNo);
        RetrofitClient.createApi(MallApi.class).queryPayStatus(maps)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {

                        CartPayActivity.this.finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    /**
     * Queries by payNo and the order numbers; success tells order lists to refresh, then shows the
     * success screen and finishes.
     */
    private void queryAliPay(PayBean bean) { //阿里
        Map<String, Object> maps = new HashMap<>();
        maps.put("payNo", bean.getPayNo());
        maps.put("orderNumber", bean.getOrderNumbers());
        RetrofitClient.createApi(MallApi.class).queryAliPay(maps)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        PaymentSuccessfulActivity.start(mActivity, payBean);
                        CartPayActivity.this.finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }


    /**
     * Confirming is allowed exactly when an address is held.
     */
    private void checkStatus() {
        if (addressBean == null) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }

    }

    @Override
    public void initListener() {
        viewAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes true and the current address; a picked address comes back through
                // onActivityResult.
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);

            }
        });

        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Compares against the total of the last confirmOrder response, not the submitted
                // total. With no response yet (still on its way, or failed) a tap asks for one.
                if (payType == 3 && orderBean == null) {
                    confirmOrder();
                    return;
                }
                // orderBean is non-null here because of the branch above. Example: balance 50.0
                // against actualTotal 68.5 shows the message and submits nothing.
                if (payType == 3 && balanceAmount < orderBean.getActualTotal()) {
                    showMessage("账户余额不足");
                    return;
                }
                submitOrder();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderItemBean bean = (OrderItemBean) adapter.getItem(position);
            if (bean == null)
                return;
        });

        // Each payment row ignores a tap on the method already chosen; otherwise it sets payType
        // and redraws the three check marks.
        viewWechat.setOnClickListener(view -> {
            if (payType == 1)
                return;
            payType = 1;
            updateUI();
        });

        viewAli.setOnClickListener(view -> {
            if (payType == 2)
                return;
            payType = 2;
            updateUI();
        });

        viewBalance.setOnClickListener(view -> {
            if (payType == 3)
                return;
            payType = 3;
            updateUI();
        });
    }

    /**
     * Shows the checked icon on the row that matches payType and the empty icon on the other two.
     */
    private void updateUI() {
        ivWechatStatus.setImageResource(payType == 1 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivAliStatus.setImageResource(payType == 2 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivBalanceStatus.setImageResource(payType == 3 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the address list without a result gives null data, which leaves the
        // current address and quote in place.
        if (null == data) return;
        // 1000: an address was picked in the address list
        if (resultCode == 1000) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("addressBean");
            // Picking the address that is already shown returns early, so no new quote is
            // requested.
            if (addressBean != null && addressBean.getAddrId() == bean.getAddrId()) {
                return;
            }
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            // Announces the new address, refreshes the card and quotes again for the new address
            // id.
            EventBus.getDefault().post(new MyEventBusBean.SelectedAddress(addressBean));
            initAddress();
            confirmOrder();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_cart_pay;
    }

    @Override
    public void onPaySuccess() {
        // Posts a cart event, then opens the success screen with whatever payBean holds and
        // finishes.
        EventBus.getDefault().post(new MyEventBusBean.AuctionAddCartEvent());
        PaymentSuccessfulActivity.start(mActivity, payBean);
        finish();
    }

    @Override
    public void onPayError() {
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
        // After a cancelled payment, it opens the order list with 0 and closes this screen.
        OrderActivity.startOrderActivity(mActivity, 0);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Without a successful pay(), it asks for one more quote with isRefresh cleared, so that
        // response changes no views.
        if (!isPay) {
            isRefresh = false;
            confirmOrder();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Unregisters the listener added in initUi before the base class tears down.
        PayListenerUtils.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof MyEventBusBean.WeChatPayStatus) {
            // Only the "error" status counts as a failure; any other status string is treated as
            // success.
            switch (((MyEventBusBean.WeChatPayStatus) eventBusBean).status) {
                case "error":
                    showMessage("支付失败");
                    break;
                default:
                    showMessage("支付成功");
                    // WeChat pays without pay(): the success screen gets the submitted total.
                    if (payBean == null) {
                        payBean = new PayBean();
                        payBean.setTotalAmount(totalPay);
                    }
                    PaymentSuccessfulActivity.start(mActivity, payBean);
                    finish();
                    break;
            }
        } else if (eventBusBean instanceof MyEventBusBean.UpdateAddress) {
            // The shown address was edited in the address list: show it and quote again.
            AddressBean bean = ((MyEventBusBean.UpdateAddress) eventBusBean).addressBean;
            // Reacts only when the edited address is the one shown, matched by addrId.
            if (addressBean != null && addressBean.getAddrId() == bean.getAddrId()) {
                addressBean = bean;
                initAddress();
                confirmOrder();
            }
        }
    }
}
