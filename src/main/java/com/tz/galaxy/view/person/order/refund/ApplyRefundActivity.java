/*
 * Lets the user file or resubmit a refund-only after-sale request for one order item. start packs
 * the item, order number, resubmit flag and earlier refund details into the Intent. initData reads
 * them, fills the product views and prefills reason and explanation, either from the passed
 * details on resubmit or, for an item that already has a refund status, from a refundDetails
 * request. The commit button needs a reason chosen in RefundReasonDialog, then calls submitRefund
 * or updateRefund with the same fields; on success it posts RefreshOrder so order lists reload,
 * and it closes.
 */
package com.tz.galaxy.view.person.order.refund;

import android.content.Context;
import android.content.Intent;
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
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.RefundDetailBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity {
    /**
     * ApplyRefundActivity_ViewBinding assigns these bound views from the layout and sets them back
     * to null in unbind, so they are null outside that span.
     */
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
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ed_explain)
    EditText ed_explain;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * Fixed at 1, refund only. Both requests send it as applyType.
     */
    private final int type = 1;// 1=仅退款，2=退货退款
    private MallOrderBean itemBean;
    private String orderNumber;
    /**
     * Read once from the Intent in initData; it decides how the form is prefilled and which
     * endpoint the commit calls.
     */
    private boolean isRecommit;  //是否重新提交
    /**
     * Position last chosen in RefundReasonDialog, handed back to it on the next open. Only the
     * dialog callback changes it, so a reason prefilled from earlier details leaves it at -1.
     */
    private int index = -1;  //默认选中的原因  为空
    /**
     * Stays null when neither the Intent nor a details request supplies it; updateUi is its only
     * reader.
     */
    private RefundDetailBean detailBean;  //退款详情

    /**
     * detailBean is only read when isRecommit is true. item and detailBean are read back with
     * getSerializableExtra.
     */
    public static void start(Context context, MallOrderBean item, boolean isRecommit, String orderNumber, RefundDetailBean detailBean) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra("itemBean", item);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("isRecommit", isRecommit);
        intent.putExtra("detailBean", detailBean);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("申请售后");
    }

    @Override
    public void initData() {
        // The Intent must carry itemBean, because toString and the getters below are called on it
        // without a null check.
        itemBean = (MallOrderBean) getIntent().getSerializableExtra("itemBean");
        orderNumber = getIntent().getStringExtra("orderNumber");
        isRecommit = getIntent().getBooleanExtra("isRecommit", false);

        MyLogUtils.i("-------------itemBean" + itemBean.toString());
        GlideUtil.loadImagePlace(mActivity, itemBean.getPic(), img_cover);
        tv_goods_name.setText(itemBean.getProdName());
        tv_good_type.setText(itemBean.getSkuName());
        tv_price.setText("¥" + itemBean.getPrice());
        tv_num.setText("X" + itemBean.getProdCount());
        tv_amount.setText("¥" + itemBean.getActualTotal());
        // On resubmit the passed details are shown as they are, with no request. A first filing
        // fetches details only when the item's refund status is above 0.
        if (isRecommit) {
            detailBean = (RefundDetailBean) getIntent().getSerializableExtra("detailBean");
            updateUi(detailBean);  //重新提交 -,直接传入参数
        } else {
            //初次填写(查询是否有)
            if (itemBean.getRefundStatus() > 0) {
                getDetail();
            }
        }
    }

    private void updateUi(RefundDetailBean bean){
        // A null bean leaves the reason and explanation as they were.
        if(bean != null){
            tv_reason.setText(bean.getReason());
            ed_explain.setText(bean.getRefundRemark());
        }
    }

    /**
     * 申请-仅退款
     */
    private void refund() {
        Map<String, Object> params = new HashMap<>();
        // Field values are read when the button is tapped; the explanation may be empty, since
        // only the reason is checked before this runs.
        params.put("applyType", type);
        params.put("orderItemId", itemBean.getOrderItemId());
        params.put("orderNumber", orderNumber);
        params.put("refundInstructions", ed_explain.getText().toString());  //退款说明
        params.put("refundReason", tv_reason.getText().toString());  //退款原因

        RetrofitClient.createApi(MallApi.class)
                .submitRefund(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        // Order lists are told to reload before the screen finishes. Failures go
                        // to BaseObserver's own handling, and the screen stays open because finish
                        // runs only here.
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        showMessage("提交成功");
                        finish();
                    }
                });
    }

    /**
     * 修改提交
     */
    private void updateRefund() {
        // Same fields as refund; only the endpoint and the success message differ.
        Map<String, Object> params = new HashMap<>();
        params.put("applyType", type);  //1仅退款 2退货退款
        params.put("orderItemId", itemBean.getOrderItemId());
        params.put("orderNumber", orderNumber);
        params.put("refundInstructions", ed_explain.getText().toString());  //退款说明
        params.put("refundReason", tv_reason.getText().toString());  //退款原因

        RetrofitClient.createApi(MallApi.class)
                .updateRefund(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        showMessage("修改成功");
                        finish();
                    }
                });
    }

    /**
     * 获取详情
     */
    private void getDetail(){
        RetrofitClient.createApi(MallApi.class)
                .refundDetails(itemBean.getOrderItemId(), orderNumber)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<RefundDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(RefundDetailBean result) {
                        // The response arrives asynchronously, so a reason picked before it
                        // arrives is overwritten by the stored one.
                        detailBean = result;
                        updateUi(detailBean);
                    }
                });
    }

    @Override
    public void initListener() {
        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Any non-empty reason text passes, including one prefilled from earlier details.
                if (StringUtils.isEmpty(tv_reason.getText().toString())) {
                    showMessage("请选择退款原因");
                    return;
                }
                if (isRecommit) {
                    //修改
                    updateRefund();
                } else {
                    //新增
                    refund();
                }
            }
        });

        tv_reason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog gets type and the last chosen index; its callback returns the reason
                // text and its position.
                RefundReasonDialog dialog = new RefundReasonDialog(mActivity, type, index);
                dialog.setOnClick((s, i) -> {
                    index = i;
                    tv_reason.setText(s);
                });
                dialog.show();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_refund;
    }
}
