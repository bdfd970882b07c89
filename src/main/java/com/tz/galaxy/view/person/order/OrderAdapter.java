/*
 * Binds each MallOrderBean into an order list row: order number and status, cover image, name, SKU
 * and count, several money amounts with their decimal part styled, a collapsible price breakdown,
 * and a row of action buttons. The button row comes from the static initButton, which picks
 * buttons from the list filter and the order's status or refund status. Each button factory
 * inflates the same item_deal_bt layout, styles it and sets a NoDoubleClickListener. The listener
 * opens a screen or dialog, or sends a MallApi request. The cancel and confirm-receipt requests
 * post a RefreshOrder event on the default EventBus when they succeed.
 */
package com.tz.galaxy.view.person.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.ViewTools;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.SelectPaymentMethodDialog;
import com.tz.galaxy.view.person.order.refund.ApplyRefundActivity;
import com.tz.galaxy.view.person.order.refund.ReturnGoodsActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {
    private Activity activity;
    /**
     * List filter from the constructor; the value 7 makes initButton offer only the re-apply
     * button for refund orders instead of the status-based actions.
     */
    private int  status_type;
    /**
     * Passed to the observers of the cancel and confirm-receipt requests and to the payment
     * dialog; urgeDelivery does not use it.
     */
    private RxManager rxManager;
    /**
     * Every row inflates item_order; the three arguments are only stored for later binds.
     */
    public OrderAdapter(RxManager rxManager,Activity activity,int  type) {
        super(R.layout.item_order);
        this.rxManager = rxManager;
        this.activity = activity;
        this.status_type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderBean item) {
        // The zone and product discount rows appear only when their reduce amount is above zero,
        // so zero or negative values hide them.
        helper.getView(R.id.rl_zone).setVisibility(item.getNftReduce()>0?View.VISIBLE:View.GONE);
        helper.getView(R.id.rl_product_discount).setVisibility(item.getRebateReduce()>0?View.VISIBLE:View.GONE);

        // The order number gets a child click registration, so taps on it reach whatever
        // child-click listener the adapter's owner sets, not a handler here.
        helper.setText(R.id.tv_order_no,"订单编号："+item.getOrderNumber())
                .setText(R.id.tv_order_status,item.getStatusName())
                .addOnClickListener(R.id.tv_order_no);
        RoundedImageView img_cover=helper.getView(R.id.img_cover);
        GlideUtil.loadImagePlace(mContext,item.getPic(),img_cover);
        helper.setText(R.id.tv_goods_name,item.getProdName())
                .setText(R.id.tv_good_type,item.getSkuName())
                .setText(R.id.tv_discount,"使用优惠券¥"+StringUtils.format2(item.getReduceAmount()))
                .setText(R.id.tv_num,"x"+item.getProdCount())
                .addOnClickListener(R.id.tv_after_sale)
                .addOnClickListener(R.id.tv_remark);

        TextView tv_price=helper.getView(R.id.tv_price);
        TextView tv_discount_amount=helper.getView(R.id.tv_discount_amount);
        String price=StringUtils.format2(item.getPrice());
        String disAmount=  StringUtils.format2(item.getReduceAmount());
        // Each amount is formatted, then the substring from its first "." to the end is passed as
        // the part to restyle. For "12.50" that is ".50", drawn at size 10 in the given colour
        // while "12" keeps the view's style.
        UIUtils.setColorSizeSpan(tv_discount_amount,disAmount,disAmount.substring(disAmount.indexOf("."),disAmount.length()), Color.parseColor("#FF4545"),10);
        UIUtils.setColorSizeSpan(tv_price,price,price.substring(price.indexOf("."),price.length()), Color.parseColor("#333333"),10);

        ViewTools.setBrief(helper.getView(R.id.tv_label_1),helper.getView(R.id.tv_label_2),item.getBrief());


        TextView tv_actual_pay=helper.getView(R.id.tv_actual_pay);
        String actualTotal=StringUtils.format2(item.getActualTotal());


        UIUtils.setColorSizeSpan(tv_actual_pay,actualTotal,actualTotal.substring(actualTotal.indexOf("."),actualTotal.length()), Color.parseColor("#333333"),10);

        LinearLayout ll_deal = helper.getView(R.id.ll_deal);
        // initButton is called on every bind and first removes all old buttons, so a recycled row
        // never keeps the buttons of the order it showed before.
        initButton(ll_deal,status_type,item,mContext,rxManager);
        // Status 6 hides the whole action row, including the customer service button that
        // initButton appends for any non-null order.
        if(item.getStatus() == 6){
            ll_deal.setVisibility(View.GONE);
        }else {
            ll_deal.setVisibility(View.VISIBLE);
        }
        TextView tv_zone_discount=helper.getView(R.id.tv_zone_discount);
        String nftReduce=  StringUtils.format2(item.getNftReduce());
        UIUtils.setColorSizeSpan(tv_zone_discount,nftReduce,nftReduce.substring(nftReduce.indexOf("."),nftReduce.length()), Color.parseColor("#FF4545"),10);


        TextView tv_product_discount=helper.getView(R.id.tv_product_discount);
        String rebateReduce=  StringUtils.format2(item.getRebateReduce());
        UIUtils.setColorSizeSpan(tv_product_discount,rebateReduce,rebateReduce.substring(rebateReduce.indexOf("."),rebateReduce.length()), Color.parseColor("#FF4545"),10);

        TextView tv_order_amount=helper.getView(R.id.tv_order_amount);
        String total=StringUtils.format2(item.getTotal());
        UIUtils.setColorSizeSpan(tv_order_amount,total,total.substring(total.indexOf("."),total.length()), Color.parseColor("#666666"),10);

        LinearLayout  ll_price_details = helper.getView(R.id.ll_price_details);
        // Rows are recycled, so each bind starts collapsed. The listener is set again on each
        // bind. The expanded state is read from the detail view's current visibility, and the
        // arrow icon is swapped to match it.
        ll_price_details.setVisibility(View.GONE);
        // Resets the arrow to the collapsed icon so it agrees with the detail block that was just
        // hidden.
        tv_actual_pay.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_more_black,0);
        tv_actual_pay.setOnClickListener(v->{
            if(ll_price_details.getVisibility() == View.VISIBLE){
                ll_price_details.setVisibility(View.GONE);
                tv_actual_pay.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_more_black,0);
            }else {
                ll_price_details.setVisibility(View.VISIBLE);
                tv_actual_pay.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.mipmap.ic_put_away,0);
            }
        });






    }

    /**
     * Builds the action buttons into ll_deal in display order. A null order leaves the row empty,
     * with no customer service button. For type 7, the re-apply button is added only when refund
     * status is 6, 7 or 8 and isAfterBool is true. Otherwise the order status decides: 1 gives
     * cancel and pay, 2 gives urge delivery, 3 gives logistics and confirm receipt, 4 gives
     * logistics and review, 5 gives logistics, and any other status adds nothing. The customer
     * service button is then appended last, so status 3 yields three buttons: logistics, confirm,
     * service.
     */
    public static void initButton(LinearLayout ll_deal, int type, MallOrderBean orderBean, Context mContext, RxManager rxManager) {
        ll_deal.removeAllViews();
        if(orderBean==null){
            return;
        }
        if(type==7){
            if(orderBean.getRefundStatus()==6||orderBean.getRefundStatus()==7||orderBean.getRefundStatus()==8){
                if(orderBean.isAfterBool()){
                    ll_deal.addView(getReApplyBt(mContext,orderBean));
                }
            }
        }else{

            switch (orderBean.getStatus()){
                case 1:
                    ll_deal.addView(getCancelOrderBt(orderBean,mContext,rxManager));
                    ll_deal.addView(getPayOrderBt(orderBean,mContext,rxManager));
                    break;
                case 2:
                    ll_deal.addView(getUrgeDeliveryBt(mContext,orderBean));
                    break;
                case 3:
                    ll_deal.addView(getWuliuBt(mContext,orderBean));
                    ll_deal.addView(getSureOrderBt(mContext,orderBean,rxManager));
                    break;
                case 4:
                    ll_deal.addView(getWuliuBt(mContext,orderBean));
                    ll_deal.addView(getCommentBtn(mContext,orderBean));
                    break;
                case 5:
                    ll_deal.addView(getWuliuBt(mContext,orderBean));
                    break;
            }
        }
        ll_deal.addView(getKefuBt(mContext));
    }
    /**
     * Customer service button in grey outline style. It is inflated with no parent, so the XML
     * root's layout parameters are not applied and ll_deal gives it default ones when adding it. A
     * tap is passed to CommonControl.toWechatService.
     */
    public static View getKefuBt(Context mContext){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("联系客服");
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_deal.setBackgroundResource(R.drawable.bg_transparent_stroke_color_666);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonControl.toWechatService(mContext);
            }
        });
        return view;
    }

    /**
     * Logistics button; a tap starts GiftLogisticActivity with the order number captured when the
     * button was built.
     */
    public static View getWuliuBt(Context mContext, MallOrderBean item){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("查看物流");
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_deal.setBackgroundResource(R.drawable.bg_transparent_stroke_color_666);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GiftLogisticActivity.starter(mContext, item.getOrderNumber());
            }
        });
        return view;
    }


    /**
     * Confirm-receipt button in the main-colour style. A tap opens a confirmation dialog, and only
     * its confirm action sends receiptOrder. On success it shows a toast and posts RefreshOrder.
     * The observer gets the shared RxManager, and failures are left to BaseObserver.
     */
    public static View getSureOrderBt(Context context,MallOrderBean orderBean,RxManager rxManager){
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("确认收货");
        tv_deal.setBackgroundResource(R.drawable.bg_transparent_stroke_price);
        tv_deal.setTextColor(context.getResources().getColor(R.color.main_color));
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                CommonTipDialog tipDialog=new CommonTipDialog(context);
                tipDialog.setOnClick(()-> RetrofitClient.createApi(MallApi.class).
                        receiptOrder(orderBean.getOrderNumber())
                        .compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtils.show("确认收货成功");
                                EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                            }
                        }));
                // The dialog is shown first and its prompt and button texts are set afterwards.
                tipDialog.show();
                tipDialog.setInfoTxt("确认商品已收到吗？");
                tipDialog.setGiveUpTxt("取消");
                tipDialog.setContinueTxt("确定");
            }
        });
        return view;
    }
    /**
     * Re-apply button for refund orders. Apply type 1 goes to ApplyRefundActivity and any other
     * type to ReturnGoodsActivity. Both receive the order, false, the order number and null.
     */
    public static View getReApplyBt(Context mContext, MallOrderBean item){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("重新申请");
        tv_deal.setBackgroundResource(R.drawable.bg_transparent_stroke_price);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.main_color));
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(item.getApplyType()==1){
                    ApplyRefundActivity.start(mContext,item,false,item.getOrderNumber(),null);
                }else{
                    ReturnGoodsActivity.start(mContext,item,false,item.getOrderNumber(),null);
                }

            }
        });
        return view;
    }
    /**
     * Urge-delivery button; a tap calls the static urgeDelivery with only the order number, so no
     * RxManager or context is carried over.
     */
    public static View getUrgeDeliveryBt(Context context,MallOrderBean item){
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("催发货");
        tv_deal.setBackgroundResource(R.drawable.bg_transparent_stroke_color_666);
        tv_deal.setTextColor(context.getResources().getColor(R.color.color_666666));
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
              urgeDelivery(item.getOrderNumber());
            }
        });
        return view;
    }
    /**
     * Cancel button; it follows the same confirm-then-request flow as confirm receipt, calling
     * cancelOrder and posting RefreshOrder after a successful response.
     */
    public static View getCancelOrderBt(MallOrderBean orderBean, Context context, RxManager rxManager){
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("取消订单");
        tv_deal.setTextColor(context.getResources().getColor(R.color.color_666666));
        tv_deal.setBackgroundResource(R.drawable.bg_transparent_stroke_color_666);
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog tipDialog=new CommonTipDialog(context);
                tipDialog.setOnClick(()-> RetrofitClient.createApi(MallApi.class).
                        cancelOrder(orderBean.getOrderNumber())
                        .compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtils.show("取消成功");
                                EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                            }
                        }));
                tipDialog.show();
                tipDialog.setInfoTxt("确定要取消订单吗？");
                tipDialog.setGiveUpTxt("取消");
                tipDialog.setContinueTxt("确定");
            }
        });
        return view;
    }
    /**
     * Pay button; a tap opens SelectPaymentMethodDialog with the shared RxManager and the order.
     * Nothing here posts a refresh event, so any follow-up after payment happens inside the
     * dialog.
     */
    public static View getPayOrderBt(MallOrderBean item, Context mContext, RxManager rxManager){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("去付款");
        tv_deal.setBackgroundResource(R.drawable.bg_transparent_stroke_price);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.main_color));
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SelectPaymentMethodDialog dialog=new SelectPaymentMethodDialog(mContext,rxManager,item);
                dialog.show();
            }
        });
        return view;
    }
    /**
     * Review button shown for status 4; a tap opens EvaluateSendActivity with the order.
     */
    public static View getCommentBtn(Context mContext,MallOrderBean item){
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bt, null);
        TextView tv_deal = view.findViewById(R.id.tv_deal);
        tv_deal.setText("立即评价");
        tv_deal.setBackgroundResource(R.drawable.bg_transparent_stroke_price);
        tv_deal.setTextColor(mContext.getResources().getColor(R.color.main_color));
        tv_deal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EvaluateSendActivity.start(mContext,item);
            }
        });
        return view;
    }

    /**
     * Sends the urge-delivery request with an RxManager created for this call alone, since the
     * caller has none to give. Success only shows a toast, with no refresh event, because the
     * order's status is not expected to change.
     */
    private static void urgeDelivery(String orderNumber) {
        RetrofitClient.createApi(MallApi.class).
                urgeDelivery(orderNumber)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(new RxManager()) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.show("已催商家发货");
                    }
                });
    }
}
