/*
 * Shows the state of one refund request for an order item. It reads the order number and the order
 * item from the launching Intent, fetches refund details from the mall API and fills the views
 * from the response. The fetched RefundDetailBean is kept in detailBean and gates the revoke and
 * modify buttons: while it is still null, a tap only retries the fetch. Revoking calls the cancel
 * endpoint behind a confirm dialog, posts a RefreshOrder event and closes the screen. A
 * RefreshOrder event refetches the details, and a RevokeApplyOrder event closes the screen.
 */
package com.tz.galaxy.view.person.order.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.RefundDetailBean;
import com.tz.galaxy.dialog.CommonTipDialog;

import org.greenrobot.eventbus.EventBus;

public class ApplyRefundDetailActivity extends BaseActivity {
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.view_progress)
    ConstraintLayout view_progress;

    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_amount_2)
    TextView tv_amount_2;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_explain)
    TextView tv_explain;

    @BindView(R.id.btn_contact_service)
    Button btn_contact_service;
    @BindView(R.id.btn_revoke_apply)
    Button btn_revoke_apply;
    @BindView(R.id.btn_modify)
    Button btn_modify;

    /**
     * Set in initData before the first fetch and dereferenced without a null check by getDetail,
     * setUi and deleteRefundOrder.
     */
    private MallOrderBean itemBean;
    private String orderNumber;
    /**
     * Stays null until the first successful fetch; the revoke and modify listeners treat null as
     * "fetch again" rather than acting.
     */
    private RefundDetailBean detailBean;
    /**
     * Both extras are read back in initData under these exact keys, and the order item is read
     * with getSerializableExtra, so the two sides must stay in step.
     */
    public static void start(Context context,MallOrderBean orderBean,String orderNumber) {
        Intent intent = new Intent(context, ApplyRefundDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("itemBean", orderBean);
        context.startActivity(intent);
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_refund_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("详情");
    }

    @Override
    public void initData() {
        orderNumber = getIntent().getStringExtra("orderNumber");
        itemBean = (MallOrderBean) getIntent().getSerializableExtra("itemBean");
        // The fetch starts as soon as the launch data is read, because setUi needs both itemBean
        // and orderNumber.
        getDetail();
    }
    /**
     * Requests details by order item id and order number, with the result passed through
     * RxHelper.handleResult. Only onSuccess stores the bean and redraws, so a failed request
     * leaves detailBean and the views as they were.
     */
    private void getDetail(){
        RetrofitClient.createApi(MallApi.class)
                .refundDetails(itemBean.getOrderItemId(),orderNumber)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<RefundDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(RefundDetailBean bean) {
                        detailBean = bean;
                        setUi();
                    }
                });
    }
    @Override
    public void initListener() {
        btn_contact_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                CommonControl.toWechatService(mActivity);
            }
        });
        // With no details yet, the tap only retries the fetch; otherwise a confirm dialog is
        // shown, and only its confirm callback cancels the refund.
        btn_revoke_apply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (detailBean==null){
                    getDetail();
                }else {
                    CommonTipDialog dialog =new CommonTipDialog(mActivity);
                    dialog.setOnClick(()->{
                        deleteRefundOrder();
                    });
                    dialog.show();
                    dialog.setInfoTxt("确定取消退款申请吗？");
                    dialog.setGiveUpTxt("取消");
                    dialog.setContinueTxt("确定");
                }
            }
        });
        btn_modify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (detailBean==null){
                    getDetail();
                }else {
                    // Hands the already fetched details to ApplyRefundActivity along with the same
                    // order item and order number used for the fetch.
                    ApplyRefundActivity.start(mActivity,itemBean,true,orderNumber,detailBean);
                }
            }
        });
        tv_order_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Tapping the order number copies the value passed at launch, not the text shown
                // in the view.
                StringUtils.copyText(mActivity,orderNumber);
            }
        });
    }
    /**
     * The cover image comes from the launch item, while every text comes from detailBean. Prices
     * are built by string concatenation, so a null value would read as "¥null". The actual total
     * fills both amount views.
     */
    private void setUi(){
        GlideUtil.loadImagePlace(mActivity,itemBean.getPic(),img_cover);
        tv_goods_name.setText(detailBean.getProdName());
        tv_good_type.setText(detailBean.getSkuName());
        tv_price.setText("¥"+detailBean.getPrice());
        tv_num.setText("X"+detailBean.getProdCount());
        tv_amount.setText("¥"+detailBean.getActualTotal());
        tv_amount_2.setText("¥"+detailBean.getActualTotal());
        tv_order_no.setText(orderNumber);
        tv_reason.setText(detailBean.getReason());
        tv_explain.setText(detailBean.getRefundRemark());

        // Statuses 1 to 5 keep both buttons, 6 to 8 show the reject message, relabel modify and
        // hide revoke, and 9 hides both buttons. Any other value leaves these views untouched.
        // Nothing here makes a hidden button visible again when setUi runs after a refresh.
        switch (detailBean.getRefundStatus()){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                tv_status.setText("售后中");
                iv_status.setImageResource(R.mipmap.ic_refund_wait);
                tv_intro.setText("您已成功发起退款申请，请耐心等待商家处理");
                break;
            case 6:
            case 7:
            case 8:
                tv_status.setText("售后失败");
                tv_intro.setText(detailBean.getRejectMessage());
                iv_status.setImageResource(R.mipmap.ic_refund_fail);
                btn_modify.setText("重新申请");
                btn_revoke_apply.setVisibility(View.GONE);
                break;
            case 9:
                tv_status.setText("售后成功");
                iv_status.setImageResource(R.mipmap.ic_refund_success);
                tv_intro.setText("已退款成功");
                btn_modify.setVisibility(View.GONE);
                btn_revoke_apply.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Cancels the refund with the same id pair used for the fetch, wrapped by
     * RxHelper.requestWithDlg. On success it posts RefreshOrder so listening screens reload, then
     * closes this one.
     */
    private void deleteRefundOrder() {
        RetrofitClient.createApi(MallApi.class)
                .cancelRefund(itemBean.getOrderItemId(),orderNumber)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("撤销成功");
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        finish();
                    }
                });
    }
    /**
     * The base handling runs first. The two checks are independent, and a RevokeApplyOrder event
     * closes this screen.
     */
    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        if(bean instanceof MyEventBusBean.RefreshOrder){
            getDetail();
        }
        if(bean instanceof MyEventBusBean.RevokeApplyOrder){
            finish();
        }
    }
}
