/*
 * Lets the user enter the return shipment for one order item. It loads the merchant's return
 * address and courier list for that item, lets the user pick a courier and type a tracking number,
 * then submits both. initData reads the MallOrderBean passed by start and calls getAddressInfo,
 * whose result fills the address views and is kept in infoBean. The courier picker and the copy
 * actions both depend on infoBean and request it again while it is still null. refund posts the
 * order item id, courier name and tracking number, and on success posts two EventBus events and
 * closes the screen.
 */
package com.tz.galaxy.view.person.order.refund;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.BusinessInfoBean;
import com.tz.galaxy.data.DeliveryCompanyBean;
import com.tz.galaxy.data.MallOrderBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写退货物流信息
 */
public class ReturnGoodsInfoActivity extends BaseActivity {

    /**
     * Opens the screen for one order item, which is passed as a Serializable extra under the key
     * "itemBean". initData reads it back with the same key, so the two must change together.
     */
    public static void start(Context context, MallOrderBean itemBean) {
        Intent intent = new Intent(context, ReturnGoodsInfoActivity.class);
        intent.putExtra("itemBean", itemBean);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_address_phone)
    TextView tv_address_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_copy_address)
    ImageView iv_copy_address;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.tv_express_company)
    TextView tv_express_company;

    @BindView(R.id.ed_express_no)
    EditText ed_express_no;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Order item passed in through start. getAddressInfo and refund both read its order item id,
     * so initData must set it before either of them runs.
     */
    private MallOrderBean itemBean;
    /**
     * Return address and courier list from the last successful getAddressInfo. It stays null until
     * that request succeeds, and the click handlers treat null as the signal to fetch again.
     */
    private BusinessInfoBean infoBean;

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("退货");
    }

    @Override
    public void initData() {
        // Must run before getAddressInfo, which reads the order item id from this bean.
        itemBean = (MallOrderBean) getIntent().getSerializableExtra("itemBean");
        getAddressInfo();
    }

    @Override
    public void initListener() {

        tv_express_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If the address request has not succeeded yet, a tap retries it instead of
                // opening the picker; the user must tap again once the data has arrived.
                if (infoBean == null) {
                    getAddressInfo();
                } else {
                    // The dialog lists the couriers from the loaded business info and writes the
                    // chosen courier's name into tv_express_company. Validation and refund later
                    // read that label's text, so the label also holds the selection.
                    ExpressCompanyDialog expressCompanyDialog = new ExpressCompanyDialog(mActivity, infoBean.getList());
                    expressCompanyDialog.setOnClick((DeliveryCompanyBean deliveryCompanyBean) ->
                            tv_express_company.setText(deliveryCompanyBean.getDvyName()));
                    expressCompanyDialog.show();
                }
            }
        });

        tv_address_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Indices passed to copyTxt are 1 for name, 2 for phone and 3 for address; both
                // the address text and the copy icon use 3.
                copyTxt(1);
            }
        });

        tv_address_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(2);
            }
        });

        tv_address.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(3);
            }
        });

        iv_copy_address.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(3);
            }
        });

        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An extra repeat-click check from the base activity; a tap it reports as a repeat
                // is dropped before any validation.
                if (isRepeatClick()) {
                    return;
                }
                String expressName = tv_express_company.getText().toString();
                String expressNo = ed_express_no.getText().toString();
                // The courier is checked first, so when both fields are empty the user sees only
                // the courier prompt.
                if (StringUtils.isEmpty(expressName)) {
                    showMessage("请选择快递公司");
                    return;
                }
                if (StringUtils.isEmpty(expressNo)) {
                    showMessage("请输入或粘贴快递单号");
                    return;
                }
                refund();
            }
        });

        ed_express_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Enables the submit button only when both the courier text and the tracking number are
     * non-empty, using the same emptiness test as the submit handler.
     */
    private void checkBtnStatuss() {
        String expressName = tv_express_company.getText().toString();
        String expressNo = ed_express_no.getText().toString();
        if (StringUtils.isEmpty(expressName) || StringUtils.isEmpty(expressNo)) {
            btn_commit.setEnabled(false);
        } else {
            btn_commit.setEnabled(true);
        }
    }

    /**
     * Copies one field of the loaded return address to the clipboard: index 1 copies the name, 2
     * the mobile number and 3 the address, and any other index does nothing. If no address is
     * loaded yet, it starts a new request and copies nothing.
     */
    private void copyTxt(int index) {
        if (infoBean == null) {
            getAddressInfo();
            return;
        }
        switch (index) {
            case 1:
                StringUtils.copyText(mActivity, infoBean.getRecipientName());
                break;
            case 2:
                StringUtils.copyText(mActivity, infoBean.getRecipientMobile());
                break;
            case 3:
                StringUtils.copyText(mActivity, infoBean.getRecipientAddress());
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the merchant return info for this order item, caches it in infoBean and fills the
     * name, phone, address and explanation views. Only onSuccess is handled here, so after a
     * failure infoBean stays null and the next tap on a copy target or the courier field retries.
     */
    private void getAddressInfo() {
        RetrofitClient.createApi(MallApi.class).getBusinessInfo(itemBean.getOrderItemId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<BusinessInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(BusinessInfoBean bean) {
                        infoBean = bean;
                        tv_address_name.setText(bean.getRecipientName());
                        tv_address_phone.setText(bean.getRecipientMobile());
                        tv_address.setText(bean.getRecipientAddress());
                        tv_explain.setText(bean.getIntro());
                    }
                });
    }

    /**
     * Submits the return shipment. The body carries orderItemId, expressName taken from the
     * courier label, and expressNo as typed, without trimming.
     */
    private void refund() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderItemId", itemBean.getOrderItemId());
        map.put("expressName", tv_express_company.getText().toString());
        map.put("expressNo", ed_express_no.getText().toString());
        RetrofitClient.createApi(MallApi.class).submitRefundLogistics(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("填写物流成功");
                        // Both events are posted before finish, so any subscribers can refresh
                        // their order data while this screen closes.
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        EventBus.getDefault().post(new MyEventBusBean.PostExpressOrder());
                        finish();
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_return_goods_info;
    }
}
