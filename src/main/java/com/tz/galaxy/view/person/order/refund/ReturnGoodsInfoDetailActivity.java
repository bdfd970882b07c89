/*
 * Shows the return shipment already submitted for an order item: the courier and tracking number,
 * the tracking steps in a list, and the merchant's return address with copy-to-clipboard actions.
 * start passes the order item, order number and refund detail as extras. initData fills the
 * courier fields and the list from the refund detail's delivery data when it is present, then
 * requests the return address for the item. The address result is cached in infoBean, and the copy
 * handlers fetch it again while it is still null.
 */
package com.tz.galaxy.view.person.order.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.BusinessInfoBean;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.RefundDetailBean;
import com.tz.galaxy.view.person.order.LogisticAdapter;

/**
 * 退货物流详情
 */
public class ReturnGoodsInfoDetailActivity extends BaseActivity {

    /**
     * All three extras must use the keys read in initData. initData dereferences detailBean
     * without a null check, so callers must pass a non-null refund detail.
     */
    public static void start(Context context, MallOrderBean itemBean, String orderNumber, RefundDetailBean detailBean) {
        Intent intent = new Intent(context, ReturnGoodsInfoDetailActivity.class);
        intent.putExtra("itemBean", itemBean);
        intent.putExtra("detailBean", detailBean);
        intent.putExtra("orderNumber", orderNumber);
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
    @BindView(R.id.tv_express_no)
    TextView tv_express_no;
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;

    private LogisticAdapter adapter;
    private MallOrderBean itemBean;
    /**
     * Refund detail from the caller; its delivery data supplies the courier name, the tracking
     * number and the tracking steps.
     */
    private RefundDetailBean detailBean;

    private String orderNumber;
    private BusinessInfoBean infoBean;

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("退货物流详情");
    }

    @Override
    public void initData() {
        itemBean = (MallOrderBean) getIntent().getSerializableExtra("itemBean");
        orderNumber = getIntent().getStringExtra("orderNumber");
        detailBean = (RefundDetailBean) getIntent().getSerializableExtra("detailBean");
        // When the delivery data is absent, the courier fields keep their layout text and the list
        // stays empty.
        if (detailBean.getDeliveryDto() != null) {
            tv_express_company.setText(detailBean.getDeliveryDto().getExpName());
            tv_express_no.setText(detailBean.getDeliveryDto().getNumber());
        }
        // The layout manager and adapter are set up whether or not delivery data exists, so the
        // list is attached to an adapter in both cases.
        logisticList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LogisticAdapter();
        logisticList.setAdapter(adapter);
        if (detailBean.getDeliveryDto() != null) {
            // setNewData replaces the adapter's contents with the delivery's list of tracking
            // steps.
            adapter.setNewData(detailBean.getDeliveryDto().getList());
        }

        // Called last, after the extras are read, because it needs the order item id from
        // itemBean.
        getAddressInfo();
    }

    @Override
    public void initListener() {

        tv_address_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same indices as copyTxt: 1 for name, 2 for phone and 3 for address, with 3
                // shared by the address text and the copy icon.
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

    }

    /**
     * Copies the chosen field of the cached return address. With nothing cached yet it only starts
     * a new fetch, so a tap before the address arrives copies nothing.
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
     * Loads the return address for this order item and fills the address and explanation views.
     * Only success is handled, so after a failure infoBean stays null and the next copy tap
     * retries.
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

    private void getLogistic() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_return_goods_info_detail;
    }
}
