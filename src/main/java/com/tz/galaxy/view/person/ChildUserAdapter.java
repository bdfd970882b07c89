/*
 * Shows sub-account rows and counts each row's gameCountdown down once a second. setNewData copies
 * the incoming list into mList, and a Timer-driven MyTask decrements the rows under a lock on
 * mList. Each tick posts one message per row to a main-looper Handler, which refreshes that row
 * with a payload. destroy stops both the timer and the pending messages, and the owner calls it
 * when it goes away.
 */
package com.tz.galaxy.view.person;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.data.ChildUserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChildUserAdapter extends BaseQuickAdapter<ChildUserBean, BaseViewHolder> {
    public ChildUserAdapter() {
        super(R.layout.item_child_user, null);
    }

    private Timer mTimer;
    /**
     * Shared by setNewData and the timer thread, and only touched inside synchronized (mList).
     */
    private List<ChildUserBean> mList = new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MyLogUtils.e("-----------倒计时");
            if (msg.what == 1) {
                // arg1 carries the row index, and the main looper keeps this refresh on the UI
                // thread.
                notifyItemChanged(msg.arg1, "update-time");
            }
        }
    };

    @Override
    public void setNewData(List<ChildUserBean> data) {
        List<ChildUserBean> newData = new ArrayList<>();
        if (data != null)
            newData.addAll(data);

        // Cancels the running timer and queued row refreshes before the list changes. The lock
        // waits for a tick already underway, and a tick that was waiting for it finds its task
        // replaced and does nothing.
        synchronized (mList) {
            destroy();
            mList.clear();
            mList.addAll(newData);
            notifyDataSetChanged();
            if (null == mTimer) {
                mTimer = new Timer();
                mTask = new MyTask();
            }
        }
        // The first run is immediate and later runs come every 1000 ms, so a countdown of 300
        // shows 299 right away and 298 a second later.
        mTimer.schedule(mTask, 0, 1000);
        // The base adapter holds the same bean objects as mList, so the values the timer
        // decrements are the ones convert displays.
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildUserBean bean) {
        helper.setText(R.id.tv_user_name, "登录名:" + bean.userName)
                .setText(R.id.tv_balance, StringUtils.format2(bean.assetsAmount))
                .setText(R.id.tv_galaxy_treasure, StringUtils.format2(bean.treasureAmount))
                .setText(R.id.tv_game_time, TimeUtils.surplusTimeByChina(bean.gameCountdown))
                .addOnClickListener(R.id.tv_edit);
    }

    public void destroy() {
        // Drops queued refreshes first so that an index from the old list never reaches
        // notifyItemChanged after the data changes.
        mHandler.removeMessages(1);
        if (null != mTimer) {
            mTimer.cancel();
            // cancel stops future runs and purge removes cancelled tasks; nulling mTimer makes
            // setNewData build a new Timer and MyTask.
            mTimer.purge();
            mTimer = null;
        }
    }

    private MyTask mTask = new MyTask();

    /**
     * 每秒将各条目的倒计时减一并刷新对应条目
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            synchronized (mList) {
                // A task belonging to a replaced timer exits here, and an empty list leaves
                // nothing to count.
                if (mTask != this || mList.isEmpty()) return;
                int size = mList.size();
                for (int i = 0; i < size; i++) {
                    ChildUserBean bean = mList.get(i);
                    int remaining = bean.gameCountdown - 1;
                    // Clamped at 0, so a finished countdown stays 0 but is still refreshed on
                    // every tick.
                    if (remaining <= 0)
                        remaining = 0;
                    bean.gameCountdown = remaining;
                    Message message = mHandler.obtainMessage(1);
                    message.arg1 = i;
                    mHandler.sendMessage(message);
                }
            }
        }
    }
}
