/*
 * Loads and shows the after-sale detail for one order item. initData stores the item bean and
 * order number from the intent and calls getDetail. Each successful response is saved in
 * detailBean and rendered by setUi. setUi fills product and refund fields from both beans, then
 * uses the refund status to pick the header, color the progress indicator and relabel or hide the
 * action buttons. The same status later decides which screen btn_modify opens. Cancelling goes
 * through a confirm dialog to deleteRefundOrder, and incoming refresh and express events re-run
 * getDetail.
 */
package com.tz.galaxy.view.person.order.refund;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.RefundDetailBean;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.view.home.adapter.DynamicChildImageAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReturnGoodsDetailActivity extends BaseActivity {

    /**
     * Every annotated field below is assigned from its layout id by
     * ReturnGoodsDetailActivity_ViewBinding.
     */
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    /**
     * Progress indicator: setUi turns the step markers view_1 to view_4 and their labels tv_1 to
     * tv_4 red together with view_line_1 to view_line_3, always starting from the first step.
     */
    @BindView(R.id.view_progress)
    ConstraintLayout view_progress;
    @BindView(R.id.view_line_1)
    View view_line_1;
    @BindView(R.id.view_line_2)
    View view_line_2;
    @BindView(R.id.view_line_3)
    View view_line_3;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_3)
    View view_3;
    @BindView(R.id.view_4)
    View view_4;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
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
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.view_img)
    LinearLayout view_img;
    @BindView(R.id.rcy_img)
    RecyclerView recyclerView;
    @BindView(R.id.btn_contact_service)
    Button btn_contact_service;
    @BindView(R.id.btn_revoke_apply)
    Button btn_revoke_apply;
    @BindView(R.id.btn_modify)
    Button btn_modify;

    /**
     * Read from the intent extras; supplies the order item id for both network calls and the
     * product fields shown by setUi.
     */
    private MallOrderBean itemBean;
    /**
     * Sent with every request, shown in tv_order_no and copied when that view is tapped.
     */
    private String orderNumber;
    /**
     * Null until the first request succeeds, which is why btn_modify re-requests instead of
     * navigating while it is null.
     */
    private RefundDetailBean detailBean;
    /**
     * Cached in initData and used only to look up the dark red color in setUi.
     */
    private Resources mRes;

    /**
     * The extra keys must match the ones initData reads, and itemBean is read back there with
     * getSerializableExtra.
     */
    public static void start(Context context, MallOrderBean itemBean, String orderNumber) {
        Intent intent = new Intent(context, ReturnGoodsDetailActivity.class);
        intent.putExtra("itemBean", itemBean);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("详情");
    }

    @Override
    public void initData() {
        mRes = getResources();
        // Both extras must be read before getDetail, because the request is built from itemBean's
        // order item id and orderNumber.
        orderNumber = getIntent().getStringExtra("orderNumber");
        itemBean = (MallOrderBean) getIntent().getSerializableExtra("itemBean");
        getDetail();
    }

    /**
     * Only the success path is handled here, so a failed request leaves the screen as it was.
     * Called from initData, from btn_modify while detailBean is still null, and on refresh or
     * express events.
     */
    private void getDetail() {
        RetrofitClient.createApi(MallApi.class)
                .refundDetails(itemBean.getOrderItemId(), orderNumber)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<RefundDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(RefundDetailBean bean) {
                        // Stored before setUi, which reads detailBean throughout; btn_modify also
                        // depends on it.
                        detailBean = bean;
                        setUi();
                    }
                });
    }

    @Override
    public void initListener() {
        btn_contact_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonControl.toWechatService(mActivity);
            }
        });
        btn_revoke_apply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemBean == null) {
                    getDetail();
                }else {
                    // The cancel request is sent only from the dialog's confirm callback, never on
                    // the button tap itself.
                    CommonTipDialog dialog = new CommonTipDialog(mActivity);
                    dialog.setOnClick(() -> deleteRefundOrder());
                    dialog.show();
                    dialog.setInfoTxt("确定取消退款申请吗？");
                    dialog.setGiveUpTxt("取消");
                    dialog.setContinueTxt("确定");
                }
            }
        });
        btn_modify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no detail loaded yet, the tap only starts a new request, and the user has
                // to tap again once it arrives.
                if (detailBean == null) {
                    getDetail();
                }else {
                    // Example: status 7 with afterBool true opens ReturnGoodsActivity with the
                    // true flag and the loaded detail, matching the re-apply label setUi gives
                    // btn_modify in that case. Status 2 passes only the item, without order number
                    // or detail, and any status without a case does nothing.
                    switch (detailBean.getRefundStatus()) {
                        case 1:
                        case 6:
                        case 7:
                        case 8:
                            // 可重新申请时进入申请页，否则进入退货详情
                            if (detailBean.isAfterBool()) {
                                ReturnGoodsActivity.start(mActivity, itemBean, true, orderNumber,detailBean);
                            } else {
                                ReturnGoodsInfoDetailActivity.start(mActivity, itemBean, orderNumber, detailBean);
                            }
                            break;
                        case 2: //商家同意
                            ReturnGoodsInfoActivity.start(mActivity, itemBean);
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 9:
                            ReturnGoodsInfoDetailActivity.start(mActivity, itemBean, orderNumber, detailBean);
                            break;

                        default:

                            break;
                    }
                }
            }
        });
        tv_order_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copies the order number held in the field, not the text shown in the view.
                StringUtils.copyText(mActivity, orderNumber);
            }
        });
    }

    /**
     * Runs after every successful getDetail and reads both itemBean and detailBean, so it must
     * only be called once a response has been stored.
     */
    private void setUi() {
        // The progress block is made visible only here, that is, once a response has arrived.
        view_progress.setVisibility(View.VISIBLE);
        GlideUtil.loadImagePlace(mActivity, itemBean.getPic(), img_cover);
        tv_goods_name.setText(itemBean.getProdName());
        tv_good_type.setText(itemBean.getSkuName());
        // Values are joined by plain string concatenation: a price of 12.5 and a count of 2 show
        // as ¥12.5 and X2.
        tv_price.setText("¥" + itemBean.getPrice());
        tv_num.setText("X" + itemBean.getProdCount());
        // The same refund amount feeds both the header and the detail row.
        tv_amount.setText("¥" + detailBean.getRefundAmount());
        tv_amount_2.setText("¥" + detailBean.getRefundAmount());
        tv_order_no.setText(orderNumber);
        tv_reason.setText(detailBean.getReason());
        tv_explain.setText(detailBean.getRefundRemark());
        // Status decides how far the progress runs. Status 1 colors no step, 2 colors step 1, 3
        // colors steps 1–2 and one line, 4 colors steps 1–3 and two lines, and 6, 7, 8 and 9 color
        // all four steps and three lines. A status with no case, such as 5, leaves the header,
        // icon, steps and buttons untouched.
        switch (detailBean.getRefundStatus()) {
            case 1:
                tv_status.setText("售后中");
                iv_status.setImageResource(R.mipmap.ic_refund_wait);
                tv_intro.setText("您已成功发起退货/退款申请，请耐心等待商家处理");
                break;
            // Keeps both buttons but relabels btn_modify, whose tap then opens
            // ReturnGoodsInfoActivity.
            case 2://商家同意退款
                tv_status.setText("售后中");
                iv_status.setImageResource(R.mipmap.ic_refund_wait);
                tv_intro.setText("商家已同意您的退货/退款申请，快去填写物流信息吧～");
                btn_modify.setText("去退货");
                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                tv_1.setTextColor(mRes.getColor(R.color.dark_red));
                break;
            // From this status on the revoke button is hidden, so among the handled statuses
            // cancelling is offered only for 1 and 2.
            case 3://退货中
                tv_status.setText("售后中");
                iv_status.setImageResource(R.mipmap.ic_refund_wait);
                tv_intro.setText("等待商家确认收货");
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setText("退货信息");
                tv_1.setTextColor(mRes.getColor(R.color.dark_red));
                tv_2.setTextColor(mRes.getColor(R.color.dark_red));
                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_2.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_line_1.setBackgroundColor(mRes.getColor(R.color.dark_red));
                break;
            case 4://商家已确认，请等待退款
                tv_status.setText("售后中");
                tv_intro.setText("商家已确认，请等待退款");
                iv_status.setImageResource(R.mipmap.ic_refund_wait);
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setText("退货信息");
                tv_1.setTextColor(mRes.getColor(R.color.dark_red));
                tv_2.setTextColor(mRes.getColor(R.color.dark_red));
                tv_3.setTextColor(mRes.getColor(R.color.dark_red));
                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_2.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_3.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_line_1.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_2.setBackgroundColor(mRes.getColor(R.color.dark_red));
                break;
            // Failure statuses show the server's reject message as the intro and relabel the last
            // step as failed.
            case 6:
            case 7:
            case 8:
                tv_status.setText("售后失败");
                tv_intro.setText(detailBean.getRejectMessage());
                iv_status.setImageResource(R.mipmap.ic_refund_fail);
                // With afterBool true a new application is offered. Otherwise an item with
                // applyType 1 loses btn_modify entirely, and any other apply type keeps it as a
                // link to the return info.
                if (detailBean.isAfterBool()) {
                    btn_modify.setText("重新申请");
                } else {
                    if (itemBean.getApplyType() == 1) {
                        btn_modify.setVisibility(View.GONE);
                    } else {
                        btn_modify.setText("退货信息");
                    }
                }
                btn_revoke_apply.setVisibility(View.GONE);
                tv_4.setText("退货/退款\n失败");
                tv_1.setTextColor(mRes.getColor(R.color.dark_red));
                tv_2.setTextColor(mRes.getColor(R.color.dark_red));
                tv_3.setTextColor(mRes.getColor(R.color.dark_red));
                tv_4.setTextColor(mRes.getColor(R.color.dark_red));
                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_2.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_3.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_4.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_line_1.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_2.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_3.setBackgroundColor(mRes.getColor(R.color.dark_red));
                break;
            case 9:
                tv_status.setText("售后成功");
                iv_status.setImageResource(R.mipmap.ic_refund_success);
                // Shows the detail's finish time string as the intro text.
                tv_intro.setText(detailBean.getFinallyTime());
                btn_revoke_apply.setVisibility(View.GONE);
                btn_modify.setText("退货信息");
                tv_1.setTextColor(mRes.getColor(R.color.dark_red));
                tv_2.setTextColor(mRes.getColor(R.color.dark_red));
                tv_3.setTextColor(mRes.getColor(R.color.dark_red));
                tv_4.setTextColor(mRes.getColor(R.color.dark_red));
                view_1.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_2.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_3.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_4.setBackgroundResource(R.drawable.bg_white_stroke_red_10);
                view_line_1.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_2.setBackgroundColor(mRes.getColor(R.color.dark_red));
                view_line_3.setBackgroundColor(mRes.getColor(R.color.dark_red));
                break;

        }
        // Photos arrive as one comma-separated string, and nothing is built when it is empty.
        if (!StringUtils.isEmpty(detailBean.getPhotoFiles())) {
            List<String> imgList = Arrays.asList(detailBean.getPhotoFiles().split(","));
            // This check matters because split drops trailing empty strings: a value of "," yields
            // an empty list and view_img is not made visible, while "a.jpg,b.jpg" yields two
            // cells.
            if (imgList.size() > 0) {
                view_img.setVisibility(View.VISIBLE);
                DynamicChildImageAdapter adapter = new DynamicChildImageAdapter();
                // Four columns with scrolling switched off; six photos fill one row of four and a
                // second row of two.
                FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mActivity,4,RecyclerView.VERTICAL,false);
                layoutManager.setScrollEnabled(false);
                recyclerView.setLayoutManager(layoutManager);
                // setUi runs again on every refresh; add the spacing only once
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridDecoration(false,5,4));
                }
                // A fresh adapter is set on each run, replacing the previous photo list.
                recyclerView.setAdapter(adapter);
                adapter.setNewData(imgList);
            }
        }
    }

    /**
     * Cancels the refund request for this order item while requestWithDlg shows a request dialog.
     * On success it shows a message, posts RefreshOrder on the default bus and closes this screen.
     */
    private void deleteRefundOrder() {
        RetrofitClient.createApi(MallApi.class)
                .cancelRefund(itemBean.getOrderItemId(), orderNumber)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object baseResult) {
                        showMessage("撤销成功");
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        finish();
                    }
                });
    }

    /**
     * super runs first, so base handling still applies. After that, RefreshOrder and
     * PostExpressOrder reload the detail and RevokeApplyOrder closes the screen.
     */
    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        if (bean instanceof MyEventBusBean.RefreshOrder) {
            getDetail();
        }
        if (bean instanceof MyEventBusBean.RevokeApplyOrder) {
            finish();
        }
        if (bean instanceof MyEventBusBean.PostExpressOrder) {
            getDetail();
        }
    }

    /**
     * The inflated layout must contain every id bound by the ViewBinding class.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_refund_detail;
    }
}
