/*
 * Lists system notices page by page and opens a detail screen for a tapped one. getAdapter styles
 * the title bar and creates the adapter, initListener sends item taps to BulletinInfoActivity, and
 * loadListData fetches one page sized by DEFAULT_PAGE_SIZE. isRefresh, shared with the base list
 * screen, decides both the page number sent and whether the result replaces or extends the rows. A
 * RefreshMessageNotice event triggers a fresh load.
 */
package com.tz.galaxy.view.person.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.data.MessageNoticeItem;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends BaseListActivity {

    private BulletinAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * initListener reads the adapter field assigned here, so it needs getAdapter to have run
     * first.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("系统公告");
        fl_bar.setBackgroundResource(R.color.background);
        titlebar.setTitleBgColor(Color.parseColor("#F5F5F5"));

        adapter = new BulletinAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast holds because this adapter only holds MessageNoticeItem rows.
            MessageNoticeItem data = (MessageNoticeItem) adapter.getItem(position);
            BulletinInfoActivity.start(mActivity, data);
        });
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();

        map.put("size", DEFAULT_PAGE_SIZE);
        // A refresh restarts at page 1, and any other load asks for the next page. current
        // advances before the request, and is taken back if the request fails.
        if (isRefresh) {
            current = 1;
        } else {
            current++;
        }
        map.put("current", current);

        RetrofitClient.createApi(UserApi.class).getNoticeList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<MessageNoticeItem>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<MessageNoticeItem> listData) {
                        // On a refresh the rows from earlier pages are dropped and replaced;
                        // otherwise the new page is appended after them.
                        setEnd(listData.records);
                        if (isRefresh) {
                            adapter.setNewData(listData.records);
                        } else {
                            adapter.addData(listData.records);
                        }
                    }

                    // Both the failure and the error path run the observer's own handling first
                    // and then loadFailed.
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        loadFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed();
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean bean) {
        super.onEvent(bean);
        // The notice reloads the list from page one.
        if (bean instanceof MyEventBusBean.RefreshMessageNotice) {
            // Setting isRefresh before the call makes loadListData send current 1 and replace the
            // rows rather than append.
            isRefresh = true;
            loadListData();
        }
    }
}
