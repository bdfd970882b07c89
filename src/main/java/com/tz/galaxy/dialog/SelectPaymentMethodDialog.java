/*
 * Shows a bottom sheet where the user picks one of five payment codes for a mall order and submits
 * it. initView starts two requests. One reveals only the payment rows the server lists for the
 * product. The other loads the account balances used to pre-check the three balance-type codes.
 * The chosen code lives in payType: the row click handlers set it, updateUI mirrors it into check
 * icons, and the submit handler, pay and pay's response handler all read it. Codes 3 to 5 go
 * through a password VerifyDialog before pay posts the order, code 1 is handed to
 * CommonControl.wechatPay, and pay's response schedules a status query 5 seconds later for codes 1
 * and 2.
 */
package com.tz.galaxy.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIHandler;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.CoinBean;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.PayBean;
import com.tz.galaxy.data.PayTypeBean;
import com.tz.galaxy.data.UserBean;
import com.tz.galaxy.view.home.PaymentSuccessfulActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectPaymentMethodDialog extends BaseDialog implements PayResultListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.view_line_wechat)
    View viewLineWechat;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.view_line_ali)
    View viewLineAli;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @BindView(R.id.iv_balance_status)
    ImageView ivBalanceStatus;
    @BindView(R.id.view_balance)
    LinearLayout viewBalance;
    @BindView(R.id.view_line_balance)
    View viewLineBalance;
    @BindView(R.id.tv_galaxy_treasure)
    TextView tvGalaxyTreasure;
    @BindView(R.id.tv_galaxy_treasure_amount)
    TextView tvGalaxyTreasureAmount;
    @BindView(R.id.iv_galaxy_treasure_status)
    ImageView ivGalaxyTreasureStatus;
    @BindView(R.id.view_galaxy_treasure)
    LinearLayout viewGalaxyTreasure;
    @BindView(R.id.view_line_galaxy_treasure)
    View viewLineGalaxyTreasure;
    @BindView(R.id.tv_galaxy_coupon)
    TextView tvGalaxyCoupon;
    @BindView(R.id.tv_galaxy_coupon_amount)
    TextView tvGalaxyCouponAmount;
    @BindView(R.id.iv_galaxy_coupon_status)
    ImageView ivGalaxyCouponStatus;
    @BindView(R.id.view_galaxy_coupon)
    LinearLayout viewGalaxyCoupon;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Supplies the product id, sku id, activity zone, order number and actualTotal that every
     * request and balance check in this dialog reads.
     */
    private MallOrderBean orderBean;
    private RxManager rxManager;
    /**
     * Selected payment code, matching the codes returned by getPayTypeByProdId: 1 WeChat, 2
     * Alipay, 3 account balance, 4 galaxy treasure, 5 galaxy coupon. It starts at 1, so a submit
     * before any row tap takes the WeChat path.
     */
    private int payType = 1;
    /**
     * Balances filled by getInfo from coinId 2, 1 and 3 respectively. They stay 0.0 until that
     * response arrives, so before then a balance-type submit with a positive total is refused.
     */
    private double balanceAmount;
    private double treasureAmount;
    private double couponAmount;
    private double balance;
    private double farmBalance;
    private double tKBbalance;
    /**
     * Last successful pay response, with totalAmount overwritten from the order.
     * PaymentSuccessfulActivity receives it on the balance path, in queryAliPay and in
     * onPaySuccess, and it is null until pay succeeds.
     */
    private PayBean payBean;

    /**
     * rxManager is passed to every BaseObserver created in this dialog, and Gravity.BOTTOM is
     * passed on to BaseDialog.
     */
    public SelectPaymentMethodDialog(Context context, RxManager rxManager, MallOrderBean orderBean) {
        super(context, Gravity.BOTTOM);
        this.rxManager = rxManager;
        this.orderBean = orderBean;
    }

    /**
     * Both requests start before the listeners are attached. Their responses only change row
     * visibility and balance text, so a tap that comes earlier still sees payType 1 and zero
     * balances.
     */
    @Override
    protected void initView() {
        //查询支付方式
        getPayTypeByProdId();
        //获取账户信息
        getInfo();
        // Each row handler ignores a tap on the row that is already selected; otherwise it stores
        // that row's code and redraws the check icons.
        viewWechat.setOnClickListener(v -> {
            if (payType == 1) {
                return;
            }
            payType = 1;
            updateUI();
        });
        viewAli.setOnClickListener(v -> {
            if (payType == 2) {
                return;
            }
            payType = 2;
            updateUI();
        });
        viewBalance.setOnClickListener(v -> {
            if (payType == 3) {
                return;
            }
            payType = 3;
            updateUI();
        });

        viewGalaxyTreasure.setOnClickListener(v -> {
            if (payType == 4) {
                return;
            }
            payType = 4;
            updateUI();
        });

        viewGalaxyCoupon.setOnClickListener(v -> {
            if (payType == 5) {
                return;
            }
            payType = 5;
            updateUI();
        });
        btnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Local pre-check against the balances getInfo loaded. For example, payType 3 with
                // balanceAmount 80.0 and actualTotal 100.0 shows the insufficient-balance toast
                // and sends nothing. Equal amounts pass because the test is strictly less-than.
                if (payType == 3 && balanceAmount < orderBean.getActualTotal()) {
                    ToastUtils.show("账户余额不足");
                    return;
                }
                if (payType == 4 && treasureAmount < orderBean.getActualTotal()) {
                    ToastUtils.show("星河宝余额不足");
                    return;
                }
                if (payType == 5 && couponAmount < orderBean.getActualTotal()) {
                    ToastUtils.show("星河券余额不足");
                    return;
                }
                // Balance-type codes need the payment password, so pay runs only from the
                // VerifyDialog callback, which shows the formatted total. The dialog is kept in
                // verifyDialog so that pay's success handler can close it.
                if (payType == 3 || payType == 4 || payType == 5) {
                    verifyDialog = new VerifyDialog(context,StringUtils.format2(orderBean.getActualTotal()), "支付金额", new VerifyDialog.OnClick() {
                        @Override
                        public void onClick(String password) {
                            pay(orderBean.getOrderNumber(), password);
                        }
                    });
                    verifyDialog.show();
                } else {
                    // Code 1 never reaches pay from here: the order number goes to
                    // CommonControl.wechatPay and this dialog closes at once.
                    if (payType == 1) {
                        CommonControl.wechatPay(context, orderBean.getOrderNumber());
                        dismiss();
                    } else {
                        // The only remaining code is 2, which posts the order with an empty
                        // password; pay attaches the password only for codes 3 to 5.
                        pay(orderBean.getOrderNumber(), "");
                    }
                }
            }
        });
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        // Registers this dialog so the onPay* methods below receive payment results while it is
        // shown; onStop takes it off when the dialog is dismissed.
        PayListenerUtils.getInstance(context).addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PayListenerUtils.getInstance(context).removeListener(this);
    }

    /**
     * Gives the check icon to exactly the row whose code equals payType and the empty icon to the
     * other four, so the icons always mirror the field.
     */
    private void updateUI() {
        ivWechatStatus.setImageResource(payType == 1 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivAliStatus.setImageResource(payType == 2 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivBalanceStatus.setImageResource(payType == 3 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivGalaxyTreasureStatus.setImageResource(payType == 4 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivGalaxyCouponStatus.setImageResource(payType == 5 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    BaseCallback<Integer> baseCallback;

    public void setLister(BaseCallback<Integer> callback) {
        this.baseCallback = callback;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_select_pay_method;
    }

    /**
     * 查看支付方式
     */
    private void getPayTypeByProdId() {
        // Activity zone 1 adds amount and skuId to the query; any other zone sends only prodId.
        Map<String, Object> map = new HashMap<>();
        map.put("prodId", orderBean.getProdId());
        if (orderBean.getActivityZone() == 1) {
            map.put("amount", orderBean.getActualTotal());
            map.put("skuId", orderBean.getSkuId());
        }
        RetrofitClient.createApi(MallApi.class).getPayTypeByProdId(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<PayTypeBean>(rxManager) {
                    @Override
                    protected void onSuccess(PayTypeBean bean) {
                        // Each listed code reveals its row and, except for code 5, the divider
                        // under it. Rows for unlisted codes keep their layout visibility, unknown
                        // codes fall through the switch, and a repeated code just sets VISIBLE
                        // again.
                        for (int type : bean.payType) {
                            switch (type) {
                                case 1:
                                    //微信支付
                                    viewWechat.setVisibility(View.VISIBLE);
                                    viewLineWechat.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    //支付宝
                                    viewAli.setVisibility(View.VISIBLE);
                                    viewLineAli.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    //余额支付
                                    viewBalance.setVisibility(View.VISIBLE);
                                    viewLineBalance.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    //星河宝余额
                                    viewGalaxyTreasure.setVisibility(View.VISIBLE);
                                    viewLineGalaxyTreasure.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    //星河券
                                    viewGalaxyCoupon.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 获取信息
     */
    private void getInfo() {
        RetrofitClient.createApi(UserApi.class).memberInfo()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                        // coinId 1 feeds treasureAmount and its label, 2 the account balance and 3
                        // the coupon. Other coinIds are skipped, and an account missing from the
                        // list leaves its field at 0.0 and its label unchanged.
                        for (CoinBean coinBean : bean.accountList) {
                            if (coinBean.coinId == 1) {
                                treasureAmount = Double.valueOf(coinBean.balanceAmount);
                                tvGalaxyTreasureAmount.setText("(余额: " + StringUtils.format2(coinBean.balanceAmount) + ")");
                            } else if (coinBean.coinId == 2) {
                                balanceAmount = Double.valueOf(coinBean.balanceAmount);
                                tvBalanceAmount.setText("(余额: " + StringUtils.format2(coinBean.balanceAmount) + ")");
                            } else if (coinBean.coinId == 3) {
                                couponAmount = Double.valueOf(coinBean.balanceAmount);
                                tvGalaxyCouponAmount.setText("(余额: " + StringUtils.format2(coinBean.balanceAmount) + ")");
                            }
                        }
                    }
                });
    }

    /**
     * Null until the first balance-type submit; pay's success handler checks it before dismissing.
     */
    VerifyDialog verifyDialog = null;

    /**
     * 订单支付
     *
     * @param orderNo
     * @param payPassword
     */
    private void pay(String orderNo, String payPassword) {
        // orderNumbers carries the single order number. payType is read from the field at call
        // time, and the password goes in only for codes 3 to 5, so the empty string from the code
        // 2 path is never posted.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumbers", orderNo);
        map.put("payType", payType);
        if (payType == 3 || payType == 4 || payType == 5) {
            map.put("payPassword", payPassword);
        }
        RetrofitClient.createApi(MallApi.class).pay(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context,false))
                .subscribe(new BaseObserver<PayBean>(rxManager) {
                    @Override
                    protected void onSuccess(PayBean bean) {
                        // totalAmount is set from the order's actualTotal as a string (100.0
                        // becomes "100.0") before any screen receives the bean.
                        payBean = bean;
                        payBean.setTotalAmount(orderBean.getActualTotal()+"");
                        new CashCollectionBean();
                        // payType is read again when the response arrives. For codes 3 to 5 this
                        // response completes the payment: it refreshes orders, closes the password
                        // dialog, opens the success screen and closes this dialog.
                        switch (payType) {
                            case 2:
                                //支付宝支付
                                new CashCollectionBean();
                                break;
                            case 3:
                            case 4:
                            case 5:
                                //余额类支付
                                EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                                if (verifyDialog != null) {
                                    verifyDialog.dismiss();
                                }
                                PaymentSuccessfulActivity.start(context, payBean);
                                dismiss();
                                break;
                        }
                        // Codes 1 and 2 are not confirmed by this response. Their status query
                        // runs on UIHandler 5000 ms later: code 1 by payNo, code 2 by payNo plus
                        // the order numbers.
                        if (payType == 1) {
                            UIHandler.get().postDelayed(()->  queryPayStatus(bean.getPayNo()),5000);
                        }
                        if(payType == 2){
                            UIHandler.get().postDelayed(()->queryAliPay(bean),5000);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * A successful status response only posts RefreshOrder; no screen is opened here.
     */
    private void queryPayStatus(String payNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("payNo", payNo);
        RetrofitClient.createApi(MallApi.class)
                .queryPayStatus(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * On success this posts RefreshOrder and opens the success screen with the payBean field,
     * which pay set from the response before scheduling this call.
     */
    private void queryAliPay(final PayBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("payNo", bean.getPayNo());
        map.put("orderNumber", bean.getOrderNumbers());
        RetrofitClient.createApi(MallApi.class)
                .queryAliPay(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        PaymentSuccessfulActivity.start(context, payBean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Success opens the same success screen with payBean, which is null if no pay response has
     * arrived. Error and cancel only show a toast and leave the dialog open.
     */
    @Override
    public void onPaySuccess() {
        PaymentSuccessfulActivity.start(context,payBean);
    }

    @Override
    public void onPayError() {
        ToastUtils.show("支付失败");
    }

    @Override
    public void onPayCancel() {
        ToastUtils.show("交易取消");
    }

}
