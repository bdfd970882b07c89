/*
 * Shows a paged list of goods for the activity zone and opens the goods detail screen when a row
 * is tapped. getAdapter sets the title and creates the mAdapter field. loadListData builds each
 * page request and fills mAdapter from the response, so getAdapter must have run before a response
 * arrives. The paging fields isRefresh and current come from the base list activity.
 */
package com.tz.galaxy.view.home;

import android.content.Context;
import android.content.Intent;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.view.home.adapter.GalaxyGameAdapter;

import java.util.HashMap;
import java.util.Map;

public class GalaxyGameActivity extends BaseListActivity {

    private GalaxyGameAdapter mAdapter;

    /**
     * The intent carries no extras, because the zone filter for this screen is fixed inside the
     * request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GalaxyGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("游戏");
        mAdapter = new GalaxyGameAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is looked up in mAdapter at tap time, so the id matches what is shown after
            // any refresh or appended page.
            GoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getProdId(), false);
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        // A refresh always restarts at page 1, and any other load asks for the following page. For
        // example, after a refresh current is 1, and two load-mores then ask for pages 2 and 3.
        if (isRefresh)
            current = 1;
        else
            current++;
        Map<String, Object> map = new HashMap<>();
        map.put("size", DEFAULT_PAGE_SIZE);
        map.put("current", current);
        // The zone filter is sent as the key activityZone with the value 1, next to the page size
        // and number.
        map.put("activityZone", 1);
        RetrofitClient.createApi(MallApi.class)
                .galaxyGoodsList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> data) {
                        // setEnd gets the page's records before the branch below, so it runs on
                        // refresh and load-more alike.
                        setEnd(data.records);
                        // On refresh the rows are replaced, unless EmptyUtils judges the response
                        // empty, in which case the current rows stay. A load-more appends its rows
                        // after the existing ones.
                        if (isRefresh) {
                            if (EmptyUtils.isEmpty(data)) return;
                            mAdapter.setNewData(data.records);
                        } else {
                            mAdapter.addData(data.records);
                        }
                    }

                    // The page that failed is taken back, so the next load-more asks for it again.
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        loadFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the stream take the same loadFailed path as failed
                        // results.
                        super.onError(e);
                        loadFailed();
                    }
                });
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

}
