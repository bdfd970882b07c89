/*
 * Binds order item rows (cover, name, spec, price, coupon, count, labels, remark and after-sale
 * buttons) and runs a game countdown over them once a second. setNewData keeps its own list in
 * mList that holds the same bean objects as the adapter data. It then starts a Timer whose MyTask,
 * on the timer thread, decrements each bean's game expiration time and posts one message per row
 * to a main-looper Handler, which rebinds that position. destroy stops the timer and clears
 * pending messages; setNewData calls it before each swap.
 */
package com.tz.galaxy.view.person.order;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.common.ViewTools;
import com.tz.galaxy.data.MallOrderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderGoodsAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {
    /**
     * When false, convert only writes the refund status name to the after-sale button; when true
     * it also picks the button's text and visibility from the refund and order status.
     */
    private boolean isDetail;
    /**
     * Countdown list guarded by its own monitor: setNewData swaps its contents and MyTask walks it
     * under the same lock. It holds the same bean objects as the adapter's data, so a decrement
     * made here is what convert reads on the next rebind.
     */
    private List<MallOrderBean> mList;
    /**
     * Null while no countdown runs; setNewData creates it and destroy sets it back to null, so a
     * cancelled Timer is never scheduled again.
     */
    private Timer mTimer;
    private Handler mHandler;
    /**
     * A TimerTask can be scheduled only once, so setNewData makes a fresh MyTask together with
     * each new Timer.
     */
    private MyTask mTask;

    public OrderGoodsAdapter(boolean isDetail) {
        super(R.layout.item_order_goods);
        this.isDetail = isDetail;
        mList = new ArrayList<>();
        // Ticks arrive on the Timer thread, and this Handler moves them onto the main thread,
        // where adapter notifications must run. A message with what 1 is a tick, and its arg1 is
        // the row position.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                MyLogUtils.e("-----------倒计时");
                if (msg.what == 1) {
                    //刷新列表
                    notifyItemChanged(msg.arg1,"update-time");
                }
            }
        };
        mTask = new MyTask();
    }

    @Override
    public void setNewData(List<MallOrderBean> data) {

        // The base adapter gets this separate copy, so the list it stores is not the one the timer
        // iterates; null data becomes an empty list.
        List<MallOrderBean> list = new ArrayList<>();
        if (data != null) list.addAll(data);
        // Stop the old timer and drop queued refresh messages before swapping data, so no tick
        // reaches rows of the previous list. A tick already running holds mList's lock, and the
        // swap waits for it.
        destroy();  //销毁
        synchronized (mList) {
            mList.clear();
            if (data != null) mList.addAll(data);
        }
        notifyDataSetChanged();

        // Always true after the destroy call above; the new Timer fires at once and then every
        // 1000 ms.
        if (mTimer == null) {
            mTimer = new Timer();
            mTask = new MyTask();
        }
        //开始
        mTimer.schedule(mTask, 0, 1000);


        super.setNewData(list);
    }

    public void destroy() {
        mHandler.removeMessages(1);

        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();   //清除之前无效的任务
            mTimer = null;
        }
    }

    class MyTask extends TimerTask {
        @Override
        public void run() {
            synchronized (mList) {
                // An empty list ends this tick only; the timer keeps running and checks again a
                // second later.
                if (mList.isEmpty()) return;
                int len = mList.size();
                for (int i = 0; i < len; i++) {
                    MallOrderBean itemBean = mList.get(i);
                    Integer gameExpirationTime = itemBean.getGameExpirationTime();
                    // A value of 3 reads 2 after this tick, and a row at 0 moves to -1, after
                    // which convert hides its countdown.
                    gameExpirationTime--;
                    if (gameExpirationTime <= 0) {
                        itemBean.setGameExpirationTime(0);
                    }
                    itemBean.setGameExpirationTime(gameExpirationTime);

                    // One message per row per second, so 20 rows cause 20 rebinds each second;
                    // obtainMessage takes Message objects from the shared pool.
                    Message message = mHandler.obtainMessage(1);
                    message.arg1 = i;  //传入需要刷新的position
                    mHandler.sendMessage(message);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderBean item) {
        RoundedImageView img_cover = helper.getView(R.id.img_cover);
        GlideUtil.loadImagePlace(mContext, item.getPic(), img_cover);


        TextView tv_game_countdown = helper.getView(R.id.tv_game_countdown);
        // Only negative values hide the countdown; zero is still shown, formatted by
        // TimeUtils.surplusTimeByChina.
        if(item.getGameExpirationTime() < 0){
            tv_game_countdown.setVisibility(View.GONE);
        }else{
            tv_game_countdown.setVisibility(View.VISIBLE);
            tv_game_countdown.setText("游戏倒计时：" + TimeUtils.surplusTimeByChina(item.getGameExpirationTime()));
        }

        helper.setText(R.id.tv_goods_name, item.getProdName())
                .setText(R.id.tv_good_type, item.getSkuName())
                .setText(R.id.tv_discount, "使用优惠券¥" + StringUtils.format2(item.getReduceAmount()))
                .setText(R.id.tv_num, "x" + item.getProdCount())
                .addOnClickListener(R.id.tv_after_sale)
                .addOnClickListener(R.id.tv_remark);

        TextView tv_price = helper.getView(R.id.tv_price);
        String s = StringUtils.format2(item.getPrice());
        // Styles the part from the first '.' to the end, for example ".50" in "12.50", in #333333
        // at size 10; the rest keeps the view's own style.
        UIUtils.setColorSizeSpan(tv_price, s, s.substring(s.indexOf("."), s.length()), Color.parseColor("#333333"), 10);

        ViewTools.setBrief(helper.getView(R.id.tv_label_1),
                helper.getView(R.id.tv_label_2),
                item.getBrief());
        TextView tv_after_sale = helper.getView(R.id.tv_after_sale);
        TextView tv_remark = helper.getView(R.id.tv_remark);
        // The remark button shows only for a non-empty remark; clicks on it and on the after-sale
        // button go to the item child click listener.
        tv_remark.setVisibility(!StringUtils.isEmpty(item.getRemarks()) ? View.VISIBLE : View.GONE);
        // Default after-sale text. With isDetail false this is all that is set, so the button's
        // visibility stays as the layout or an earlier binding of the recycled view left it.
        tv_after_sale.setText(item.getRefundStatusName());

        if (isDetail) {
            int refundStatus = item.getRefundStatus();
            // Refund status 1 to 5 shows in progress, 6 to 8 failure and 9 success. Any other
            // positive value keeps the status name set above and leaves visibility unchanged.
            if (refundStatus > 0) {
                switch (refundStatus) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        tv_after_sale.setText("售后中");
                        tv_after_sale.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                    case 7:
                    case 8:
                        tv_after_sale.setText("售后失败");
                        tv_after_sale.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        tv_after_sale.setText("售后成功");
                        tv_after_sale.setVisibility(View.VISIBLE);
                        break;
                }
            } else if (item.getStatus() != 1 && item.getStatus() != 3 && item.getStatus() != 6) {
                tv_after_sale.setText("申请售后");
                tv_after_sale.setVisibility(item.isAfterBool() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
