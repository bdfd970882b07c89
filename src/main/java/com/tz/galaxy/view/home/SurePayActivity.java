/*
 * Runs a confirm-order screen for buying one SKU of one product: the address, product and SKU come
 * from the launching Intent, then the server is asked for a price quote (confirmOrder), the
 * allowed pay methods (getPayTypeByProdId) and the member's coin balances (getInfo). Quantity
 * edits from the plus/minus buttons or the text field pass through setLessPlusImgUi, which clamps
 * them to stock, and the field's watcher then asks for a new quote. Confirm checks the chosen coin
 * balance against the last quote, quotes again with isSubmit true, and submitOrder creates the
 * order. That order is then paid by WeChat, by pay() directly, or by pay() after a password
 * dialog. Success comes back through pay() itself, the PayResultListener callbacks, a WeChat
 * EventBus status or an Alipay check in onResume, and each of these opens
 * PaymentSuccessfulActivity and finishes; payType, amount, orderBean, payBean and totalPay are the
 * state they share.
 */
package com.tz.galaxy.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIHandler;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.ViewTools;
import com.tz.galaxy.data.AddressBean;
import com.tz.galaxy.data.CoinBean;
import com.tz.galaxy.data.GoodsDetailBean;
import com.tz.galaxy.data.OrderConfirmBean;
import com.tz.galaxy.data.PayBean;
import com.tz.galaxy.data.PayTypeBean;
import com.tz.galaxy.data.SkuListBean;
import com.tz.galaxy.data.SubmitOrderBean;
import com.tz.galaxy.data.UserBean;
import com.tz.galaxy.data.request.SubmitOrderRequest;
import com.tz.galaxy.dialog.VerifyDialog;
import com.tz.galaxy.view.person.adress.AddressManageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认付款界面
 */

@SuppressLint("NonConstantResourceId")
public class SurePayActivity extends BaseActivity implements PayResultListener {

    @BindView(R.id.view_address)
    ConstraintLayout viewAddress;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;

    @BindView(R.id.iv_position)
    ImageView ivPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.btn_sku_quantity_minus)
    ImageView btnSkuQuantityMinus;
    @BindView(R.id.order_mount_tx)
    EditText orderMountTx;
    @BindView(R.id.btn_sku_quantity_plus)
    ImageView btnSkuQuantityPlus;
    @BindView(R.id.tv_good_type)
    TextView tvGoodType;
    @BindView(R.id.tv_label_1)
    TextView tvLabel1;
    @BindView(R.id.tv_label_2)
    TextView tvLabel2;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_price_bottom)
    TextView tvPriceBottom;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_total_txt)
    TextView tvTotalTxt;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.iv_balance_status)
    ImageView ivBalanceStatus;
    @BindView(R.id.iv_galaxy_treasure_status)
    ImageView ivGalaxyTreasureStatus;
    @BindView(R.id.iv_galaxy_coupon_status)
    ImageView ivGalaxyCouponStatus;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.tv_galaxy_treasure_amount)
    TextView tvGalaxyTreasureAmount;
    @BindView(R.id.tv_galaxy_coupon_amount)
    TextView tvGalaxyCouponAmount;


    private AddressBean addressBean;

    /**
     * Minus one means no method is chosen, and updateUI then leaves every check icon empty;
     * getPayTypeByProdId resets it each time it succeeds.
     */
    private int payType = -1;//1微信 2支付宝 3余额 4星河宝 5星河券
    /**
     * setLessPlusImgUi keeps this between 1 and stock_num, and confirmOrder sends it as prodCount.
     */
    private int amount = 1; //购买当前个数
    private int lastAmount = 1;

    private GoodsDetailBean goodsDetailBean;
    private SkuListBean selectSku;
    /**
     * Copied from the SKU in initUI; a value of 1 or less locks the quantity at 1 and disables
     * both buttons and the field.
     */
    private int stock_num;

    private VerifyDialog verifyDialog;

    /**
     * The three extra keys must match the ones initData reads back with getSerializableExtra; a
     * null addressBean makes the screen fetch the default address.
     */
    public static void start(Context context, AddressBean addressBean, GoodsDetailBean goodsDetailBean, SkuListBean selectSku) {
        Intent intent = new Intent(context, SurePayActivity.class);
        intent.putExtra("addressBean", addressBean);
        intent.putExtra("goodsDetailBean", goodsDetailBean);
        intent.putExtra("selectSku", selectSku);
        context.startActivity(intent);
    }


    @Override
    public void initUi() {
        base_title.setDefalutTtitle("确认订单");
    }

    private OrderConfirmBean orderBean;
    private PayBean payBean = null;

    @Override
    public void initData() {
        // The beans are read before any request is built, because confirmOrder and
        // getPayTypeByProdId read goodsDetailBean and selectSku straight away.
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        goodsDetailBean = (GoodsDetailBean) getIntent().getSerializableExtra("goodsDetailBean");
        selectSku = (SkuListBean) getIntent().getSerializableExtra("selectSku");
        // For activityZone 1 products this first request runs before initUI sets totalAmount, so
        // it carries 0; each later quote's success sends it again with the quoted total.
        getPayTypeByProdId();
        initUI();
        // The first quote is sent before any address is known when none came in the Intent, so
        // addrId goes out as 0; getDefaultAddress quotes again once it finds one.
        confirmOrder(false);
        initAddress();
        getInfo();
        // Registers for pay callbacks (onPaySuccess, onPayError, onPayCancel); onDestroy removes
        // the listener again.
        PayListenerUtils.getInstance(this).addListener(this);
    }


    /**
     * The coin balances below stay 0 until getInfo returns, so a confirm tap before then reports
     * too little balance for the coin methods.
     */
    private double balanceAmount;

    private double couponAmount;
    //星河宝
    private double treasureAmount;

    private String price;

    /**
     * 初始化视图
     */
    private void initUI() {
        // stock_num is set before the null check on goodsDetailBean, so the quantity limits hold
        // even if the method returns early.
        stock_num = selectSku.getStocks();
        price = String.valueOf(selectSku.getPrice());
        if (goodsDetailBean == null) {
            return;
        }
        GlideUtil.loadImagePlace(mActivity, selectSku.getPic(), imgCover);
        tvGoodsName.setText(goodsDetailBean.getProdName());
        tvPrice.setText("¥" + selectSku.getPrice());
        tvOldPrice.setText("¥" + goodsDetailBean.getPrice());
        // Strikes through the original product price shown beside the SKU price.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Until the first quote arrives the total is just one unit's SKU price; updateUi replaces
        // it with the server's actual total.
        totalAmount = selectSku.getPrice();
        tvOrderAmount.setText("¥" + StringUtils.format2(selectSku.getPrice()));
        String str = "";
        // Joins the SKU attributes as key:value pairs with two spaces between them, for example
        // "color:red  size:M".
        for (int i = 0; i < selectSku.getAttributes().size(); i++) {
            if (i == 0) {
                str = selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            } else {
                str += "  " + selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            }
        }
        tvGoodType.setText(str);
        ViewTools.setBrief(tvLabel1, tvLabel2, goodsDetailBean.getBrief());
        // Both calls here run before the watcher is attached, so setting the initial quantity
        // sends no quote; initData asks for the first quote itself.
        setLessPlusImgUi(true, false);
        orderMountTx.setText("" + amount);

        orderMountTx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String num = editable.toString().trim();
                // An emptied field counts as one item and is quoted as such, but the field is left
                // empty rather than refilled with 1.
                if (EmptyUtils.isEmpty(num)) {
                    amount = 1;
                    setLessPlusImgUi(false, true);
                    return;
                }

                int _num = Integer.parseInt(num);
                // Clearing the field fires this watcher again with empty text, which sets amount
                // to 1 and asks for a new quote.
                if (_num == 0) {
                    ToastUtils.show("商品数量不能为0");
                    orderMountTx.getText().clear();
                    return;
                }
                //最大库存
                int stock = stock_num;
                // A stock of 0 accepts any number here, but setLessPlusImgUi then forces amount
                // back to 1 because stock_num is not above 1.
                if (stock == 0 || _num <= stock) {
                    amount = _num;
                } else {
                    // With stock 5 and 8 typed, this setText fires the watcher again with "5",
                    // which is accepted and quoted before this outer call sets amount to 5, shows
                    // the toast and quotes once more.
                    orderMountTx.setText("" + stock);
                    orderMountTx.setSelection(orderMountTx.getText().toString().length());
                    amount = stock;
                    ToastUtils.show("该商品最大购买数量" + stock);
                }
                setLessPlusImgUi(false, true);
            }
        });
    }


    private double totalAmount = 0;

    /**
     * 刷新价格
     *
     * @param bean 订单确认bean
     */
    private void updateUi(final OrderConfirmBean bean) {
        // totalAmount is kept in step with the quote because getPayTypeByProdId sends it as the
        // amount for activityZone 1 products.
        totalAmount = bean.getActualTotal();
        // getInfo also writes tvBalanceAmount, in a different format, so the shown text depends on
        // which response lands last.
        tvBalanceAmount.setText("(余额: " + StringUtils.format2(bean.getBalanceAmountAccount()) + ")");
        tvOrderAmount.setText("¥" + StringUtils.format2(bean.getActualTotal()));
        tvDiscountAmount.setText("¥" + StringUtils.format2(bean.getTotalDiscount()));
        tvPriceBottom.setText(StringUtils.format2(bean.getActualTotal()));

        // Freight is read from the first item of the first shop group only, since this screen
        // orders a single SKU; zero or a negative value shows the free-shipping text.
        double fee = bean.getShopCartOrders().get(0).getShopCartItemDiscounts().get(0).getShopCartItems().get(0).getTransfee();
        if (fee > 0) {
            tvFreight.setText("¥ " + StringUtils.format2(fee));
        } else {
            tvFreight.setText("免运费");
        }
    }

    /**
     * 当前选购数量
     *
     * @param num 0 减1 1 加1 2 正常
     */
    private void setPriceUi(int num) {
        // Any other value leaves amount as it is and only redraws the buttons and the field.
        if (num == 0) {
            amount--;
        } else if (num == 1) {
            amount++;
        }
        // Writing the new amount into the field fires its TextWatcher, and that is how a plus or
        // minus tap leads to a new quote.
        setLessPlusImgUi(true, false);
    }

    /**
     * 设置加减图片显示UI
     *
     * @param isPlus       是否显示
     * @param isConfimOder 是否刷新确认订单
     */
    @SuppressLint("DefaultLocale")
    private void setLessPlusImgUi(boolean isPlus, boolean isConfimOder) {
        orderMountTx.setEnabled(true);
        // The branches run in order, so a stock of 1 or less wins over the other cases; with stock
        // 3, amount 3 lands in the second branch, which disables plus and clamps amount to 3.
        if (stock_num <= 1) {
            btnSkuQuantityPlus.setEnabled(false);
            btnSkuQuantityMinus.setEnabled(false);
            btnSkuQuantityMinus.setImageResource(R.mipmap.ic_sp_cart_less);
            orderMountTx.setEnabled(false);
            amount = 1;
        } else if (amount >= stock_num) {
            btnSkuQuantityPlus.setEnabled(false);
            btnSkuQuantityMinus.setEnabled(true);
            btnSkuQuantityMinus.setImageResource(R.mipmap.ic_sp_cart_less_black);
            amount = stock_num;
        } else if (amount > 1) {
            btnSkuQuantityPlus.setEnabled(true);
            btnSkuQuantityMinus.setEnabled(true);
            btnSkuQuantityMinus.setImageResource(R.mipmap.ic_sp_cart_less_black);
        } else if (amount == 1) {
            btnSkuQuantityPlus.setEnabled(true);
            btnSkuQuantityMinus.setEnabled(false);
            btnSkuQuantityMinus.setImageResource(R.mipmap.ic_sp_cart_less);
        }

        if (isPlus) {
            // The cursor is moved to the end so further typing appends to the number.
            orderMountTx.setText("" + amount);
            orderMountTx.setSelection(orderMountTx.getText().toString().length());
        }
        if (isConfimOder) {
            confirmOrder(false);
        }
    }

    private void initAddress() {
        // With no address the confirm button stays disabled until getDefaultAddress or the address
        // picker supplies one.
        if (addressBean == null) {
            getDefaultAddress();
            tvConfirm.setEnabled(false);
            return;
        }
        // Enables confirm, since an address is now known.
        checkStatus();
        tvPhone.setVisibility(View.VISIBLE);
        tvName.setText(addressBean.getReceiver());
        tvPhone.setText(addressBean.getMobile());
        tvArea.setText(addressBean.getLocation() + addressBean.getAddr());
    }

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @BindView(R.id.tv_galaxy_treasure)
    TextView tvGalaxyTreasure;


    @BindView(R.id.tv_galaxy_coupon)
    TextView tvGalaxyCoupon;


    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.view_line_wechat)
    View viewLineWechat;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.view_line_ali)
    View viewLineAli;
    @BindView(R.id.view_balance)
    LinearLayout viewBalance;
    @BindView(R.id.view_line_balance)
    View viewLineBalance;
    @BindView(R.id.view_galaxy_treasure)
    LinearLayout viewGalaxyTreasure;
    @BindView(R.id.view_line_galaxy_treasure)
    View viewLineGalaxyTreasure;
    @BindView(R.id.view_galaxy_coupon)
    LinearLayout viewGalaxyCoupon;
    @BindView(R.id.view_num)
    RelativeLayout viewNum;
    @BindView(R.id.view_price)
    LinearLayout viewPrice;


    private void getInfo() {
        RetrofitClient.createApi(UserApi.class).memberInfo()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                        // The three balances kept here are what the confirm tap compares with the
                        // quote's actual total for pay types 3, 4 and 5.
                        for (CoinBean coinBean : bean.accountList) {
                            switch (coinBean.coinId) {
                                case 1://星河宝
                                    treasureAmount = Double.valueOf(coinBean.balanceAmount);
                                    tvGalaxyTreasureAmount.setText(StringUtils.format2(coinBean.balanceAmount));
                                    break;
                                case 2://余额
                                    balanceAmount = Double.valueOf(coinBean.balanceAmount);
                                    tvBalanceAmount.setText(StringUtils.format2(coinBean.balanceAmount));
                                    break;
                                case 3://星河券
                                    couponAmount = Double.valueOf(coinBean.balanceAmount);
                                    tvGalaxyCouponAmount.setText(StringUtils.format2(coinBean.balanceAmount));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }


    /**
     * 自动获取用户默认收获地址
     */
    private void getDefaultAddress() {
        RetrofitClient.createApi(UserApi.class).getDefaultAddress()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(AddressBean bean) {
                        // A null body or an address id of 0 both mean the member has no default
                        // address, so confirm stays disabled.
                        if (bean == null) {
                            tvConfirm.setEnabled(false);
                            return;
                        }
                        if (bean.getAddrId() == 0) {
                            tvConfirm.setEnabled(false);
                            return;
                        }
                        addressBean = bean;
                        // Shows the address and quotes again, because the earlier quote was sent
                        // with addrId 0.
                        initAddress();
                        confirmOrder(false);
                    }
                });
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The balance checks use the last quote in orderBean, not the current text of the
                // amount field. With no quote yet (still on its way, or failed) a tap asks for one.
                if (orderBean == null && (payType == 3 || payType == 4 || payType == 5)) {
                    confirmOrder(false);
                    return;
                }
                // Each coin method is compared with its own balance, so a shortfall in one does
                // not block paying with another.
                if (payType == 3 && balanceAmount < orderBean.getActualTotal()) {
                    showMessage("账户余额不足");
                    return;
                }
                if (payType == 4 && treasureAmount < orderBean.getActualTotal()) {
                    showMessage("星河宝余额不足");
                    return;
                }
                if (payType == 5 && couponAmount < orderBean.getActualTotal()) {
                    showMessage("星河券余额不足");
                    return;
                }
                // Quotes again so the server holds the current quantity and address, and the
                // quote's success calls submitOrder instead of redrawing prices.
                confirmOrder(true);
            }
        });

        //选择地址
        viewAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
            }
        });

        btnSkuQuantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPriceUi(0);
            }
        });

        btnSkuQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPriceUi(1);
            }
        });

        //微信支付
        viewWechat.setOnClickListener(v -> {
            // Tapping the method already chosen does nothing; a new choice only redraws the check
            // icons and sends no request.
            if (payType == 1) {
                return;
            }
            payType = 1;
            updateUI();
        });
        //支付宝支付
        viewAli.setOnClickListener(v -> {
            if (payType == 2) {
                return;
            }
            payType = 2;
            updateUI();
        });
        //余额支付
        viewBalance.setOnClickListener(v -> {
            if (payType == 3) {
                return;
            }
            payType = 3;
            updateUI();
        });
        //星河宝
        viewGalaxyTreasure.setOnClickListener(v -> {
            if (payType == 4) {
                return;
            }
            payType = 4;
            updateUI();
        });
        //星河券
        viewGalaxyCoupon.setOnClickListener(v -> {
            if (payType == 5) {
                return;
            }
            payType = 5;
            updateUI();
        });
    }

    private void updateUI() {
        // Each icon tests payType on its own, so one icon at most is checked and none when payType
        // is -1.
        ivWechatStatus.setImageResource(payType == 1 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivAliStatus.setImageResource(payType == 2 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivBalanceStatus.setImageResource(payType == 3 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivGalaxyTreasureStatus.setImageResource(payType == 4 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
        ivGalaxyCouponStatus.setImageResource(payType == 5 ? R.mipmap.ic_check_ok : R.mipmap.ic_check_empty);
    }

    private void checkStatus() {
        if (addressBean == null) {
            tvConfirm.setEnabled(false);
            return;
        }
        tvConfirm.setEnabled(true);
    }

    /**
     * 确认订单及获取价格信息
     *
     * @param isSubmit 是否直接提交订单
     */
    private void confirmOrder(final boolean isSubmit) {
        // The request nests the product line under "orderItem", sends distributionCardNo and
        // userChangeCoupon as fixed empty and zero values, and uses addrId 0 when no address is
        // known.
        Map<String, Object> parmaMap = new HashMap<>();

        Map<String, Object> map = new HashMap<>();
        map.put("prodCount", amount);
        map.put("prodId", goodsDetailBean.getProdId());
        map.put("skuId", selectSku.getSkuId());
        map.put("shopId", goodsDetailBean.getShopId());
        map.put("distributionCardNo", "");
        parmaMap.put("orderItem", map);

        parmaMap.put("userChangeCoupon", 0);
        if (addressBean != null) {
            parmaMap.put("addrId", addressBean.getAddrId());
        } else {
            parmaMap.put("addrId", 0);
        }

        RetrofitClient.createApi(MallApi.class).confirmOrder(parmaMap)
                .compose(RxHelper.<OrderConfirmBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<OrderConfirmBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderConfirmBean bean) {
                        // Kept whether or not the order is being submitted, so the confirm tap
                        // always checks balances against the latest quote.
                        orderBean = bean;
                        if (isSubmit) {
                            submitOrder();
                        } else {
                            // updateUi runs first so totalAmount already holds the new total when
                            // the pay types are fetched again; that fetch also resets the chosen
                            // method to the first one offered.
                            updateUi(bean);
                            if (goodsDetailBean.activityZone == 1) {
                                getPayTypeByProdId();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errMessage, int code) {
                        super.onFailure(errMessage, code);
                    }
                });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        List<SubmitOrderRequest> list = new ArrayList<>();
        SubmitOrderRequest request = new SubmitOrderRequest();
        // Only remarks, shop and product go in the single request entry, while quantity, SKU and
        // address were sent by the quote that came just before.
        request.remarks = etRemarks.getText().toString().trim();
        request.shopId = goodsDetailBean.getShopId();
        request.prodId = goodsDetailBean.getProdId();

        list.add(request);

        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("orderShopParam", list);
        RetrofitClient.createApi(MallApi.class).submitOrder(parmaMap)
                .compose(RxHelper.<SubmitOrderBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SubmitOrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(SubmitOrderBean data) {
                        // The submitted total is kept so the success screen can show it whichever
                        // pay path finishes.
                        totalPay = data.actualTotal;
                        if (!(payType == 3 || payType == 4 || payType == 5)) {
                            if (payType == 1) {
                                //调起微信支付
                                CommonControl.wechatPay(mActivity, data.orderNumbers);
                            } else {
                                pay(data.orderNumbers, "");
                            }
                        } else {
                            // The dialog cannot be cancelled and shows the total; the password it
                            // returns is passed to pay, and pay's success dismisses it through
                            // this field.
                            verifyDialog = new VerifyDialog(mActivity, data.actualTotal, "", new VerifyDialog.OnClick() {
                                @Override
                                public void onClick(String psd) {
                                    pay(data.orderNumbers, psd);
                                }
                            });
                            verifyDialog.setCancelable(false);
                            verifyDialog.show();
                        }

                    }

                    @Override
                    protected void onFailure(String errMessage, int code) {
                        super.onFailure(errMessage, code);
                    }
                });
    }

    private String totalPay;

    /**
     * 发起支付
     *
     * @param orderNumbers 订单编号
     * @param psd          支付密码【非余额支付默认为空】
     */
    private void pay(String orderNumbers, String psd) {
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("orderNumbers", orderNumbers);
        parmaMap.put("payType", payType);
        // Only the coin methods send a password; the other methods send just the order numbers and
        // the pay type.
        if (payType == 3 || payType == 4 || payType == 5) {
            parmaMap.put("payPassword", psd);
        }

        RetrofitClient.createApi(MallApi.class).pay(parmaMap)
                .compose(RxHelper.<PayBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<PayBean>(rxManager) {
                    @Override
                    protected void onSuccess(PayBean bean) {
                        payBean = bean;
                        // The success screen reads the total from payBean, so the submitted total
                        // is copied in before any branch opens that screen.
                        payBean.setTotalAmount(totalPay);
                        switch (payType) {
                            case 2://支付宝
                                // For Alipay the outcome is not known here; onResume checks it
                                // with queryAliPay once the screen is shown again.
                                new CashCollectionBean();
                                MyLogUtils.i("----------------url=" + bean.getUrl());
                                break;
                            case 3://余额支付
                            case 4://星河宝支付
                            case 5://星河券支付
                                if (verifyDialog != null) {
                                    verifyDialog.dismiss();
                                }
                                PaymentSuccessfulActivity.start(mActivity, payBean);
                                finish();
                                break;
                        }

                    }

                    @Override
                    protected void onFailure(String errMessage, int code) {
                        super.onFailure(errMessage, code);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen after an Alipay pay() has succeeded, waiting one
        // second before asking the server whether the payment went through.
        if (this.payBean != null && payType == 2) {
            UIHandler.get().postDelayed(() -> {
                queryAliPay(this.payBean);
            }, 1000);
        }
    }

    /**
     * 查询微信支付结果
     */
    private void queryPayStatus(String payNo) {
        // Sends only the pay number; a successful response is ignored and failures go to the base
        // observer.
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("payNo", payNo);

        RetrofitClient.createApi(MallApi.class).queryPayStatus(parmaMap)
                .compose(RxHelper.<Object>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object bean) {

                    }

                    @Override
                    protected void onFailure(String errMessage, int code) {
                        super.onFailure(errMessage, code);
                    }
                });
    }

    /**
     * 查询支付宝支付成功
     */
    private void queryAliPay(PayBean payBean) {
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("payNo", payBean.getPayNo());
        parmaMap.put("orderNumber", payBean.getOrderNumbers());

        RetrofitClient.createApi(MallApi.class).queryAliPay(parmaMap)
                .compose(RxHelper.<Object>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object bean) {

                        // Posts RefreshOrder so other screens listening on EventBus reload their
                        // orders before the success screen opens; a failed check leaves this
                        // screen open, and the next resume checks again.
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        PaymentSuccessfulActivity.start(mActivity, SurePayActivity.this.payBean);
                        finish();

                    }

                    @Override
                    protected void onFailure(String errMessage, int code) {
                        super.onFailure(errMessage, code);
                    }
                });
    }

    /**
     * 查询支付方式
     */
    private void getPayTypeByProdId() {
        Map<String, Object> parmaMap = new HashMap<>();
        // Only activityZone 1 products send the current total and the SKU, so the server can
        // choose methods for that amount.
        parmaMap.put("prodId", goodsDetailBean.getProdId());
        if (goodsDetailBean.activityZone == 1) {
            parmaMap.put("amount", totalAmount);
            parmaMap.put("skuId", selectSku.getSkuId());
        }

        RetrofitClient.createApi(MallApi.class).getPayTypeByProdId(parmaMap)
                .compose(RxHelper.<PayTypeBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<PayTypeBean>(rxManager) {
                    @Override
                    protected void onSuccess(PayTypeBean bean) {
                        // Every row is hidden and the choice cleared first, so only the methods in
                        // this response are shown; an empty list leaves no row visible and payType
                        // at -1.
                        payType = -1;
                        viewWechat.setVisibility(View.GONE);
                        viewLineWechat.setVisibility(View.GONE);

                        viewAli.setVisibility(View.GONE);
                        viewLineAli.setVisibility(View.GONE);

                        viewBalance.setVisibility(View.GONE);
                        viewLineBalance.setVisibility(View.GONE);
                        viewGalaxyTreasure.setVisibility(View.GONE);
                        viewLineGalaxyTreasure.setVisibility(View.GONE);
                        viewGalaxyCoupon.setVisibility(View.GONE);

                        // WeChat is chosen whenever it is offered, whatever its place in the list,
                        // while the others are chosen only if nothing is chosen yet; for example
                        // [3, 1] ends with 1 and [4, 2] ends with 4.
                        for (int pay : bean.payType) {
                            switch (pay) {
                                case 1:
                                    //type 1微信 2支付宝 3余额 4星河宝 5星河券
                                    payType = 1;
                                    viewWechat.setVisibility(View.VISIBLE);
                                    viewLineWechat.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    if (payType == -1) {
                                        payType = 2;
                                    }
                                    viewAli.setVisibility(View.VISIBLE);
                                    viewLineAli.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    if (payType == -1) {
                                        payType = 3;
                                    }
                                    viewBalance.setVisibility(View.VISIBLE);
                                    viewLineBalance.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    if (payType == -1) {
                                        payType = 4;
                                    }
                                    viewGalaxyTreasure.setVisibility(View.VISIBLE);
                                    viewLineGalaxyTreasure.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    if (payType == -1) {
                                        payType = 5;
                                    }
                                    viewGalaxyCoupon.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                        }
                        updateUI();
                    }

                    @Override
                    protected void onFailure(String errMessage, int code) {
                        super.onFailure(errMessage, code);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means no address came back, so the current address and quote are kept.
        if (data == null) {
            return;
        }
        //选择地址之后刷新订单信息
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            // Posts the picked address on EventBus for other screens, then shows it and quotes
            // again with its id.
            EventBus.getDefault().post(new MyEventBusBean.SelectedAddress(addressBean));
            initAddress();
            confirmOrder(false);
        }
    }


    @Override
    public void onPaySuccess() {
        // Uses the payBean set by pay(), which carries the submitted total.
        PaymentSuccessfulActivity.start(mActivity, payBean);
        finish();
    }

    @Override
    public void onPayError() {
        // Stays on the screen so the member can try again.
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof MyEventBusBean.WeChatPayStatus) {
            MyEventBusBean.WeChatPayStatus weChatPayStatus = (MyEventBusBean.WeChatPayStatus) event;
            switch (weChatPayStatus.status) {
                // Any status other than "error" is treated as a successful payment.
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
            }
        } else if (event instanceof MyEventBusBean.UpdateAddress) {
            // The shown address was edited in the address list: show it and quote again.
            AddressBean bean = ((MyEventBusBean.UpdateAddress) event).addressBean;
            // Only an edit to the address shown here is taken up; edits to other addresses, or any
            // edit while no address is set, are ignored.
            if (addressBean != null && addressBean.getAddrId() == bean.getAddrId()) {
                addressBean = bean;
                initAddress();
                confirmOrder(false);
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_sure;
    }
}
