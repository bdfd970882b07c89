/*
 * Shows a paged goods list for one zone, chosen by the "type" string passed to start, and opens
 * goods detail on a row tap. getAdapter reads that string into the type field, picks the title and
 * creates mAdapter. loadListData later sends type as a request key, so it depends on getAdapter
 * having run first. Responses replace the rows on refresh and append them on load-more.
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
import com.tz.galaxy.view.home.adapter.GalaxyGoodsAdapter;

import java.util.HashMap;
import java.util.Map;

public class GalaxyGoodsActivity extends BaseListActivity {

    /**
     * Holds the zone name taken from the intent extra. It is used both to pick the title and as
     * the name of the filter parameter.
     */
    private String type;
    private GalaxyGoodsAdapter mAdapter;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, GalaxyGoodsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        type = getIntent().getStringExtra("type");
        // Only freshZone and autumnZone set a title. activityZone, newZone and any other value
        // leave the title bar as it is.
        switch (type) {
            case "freshZone":
                titlebar.setDefalutTtitle("星河贝");
                break;
            case "autumnZone":
                titlebar.setDefalutTtitle("星河券");
                break;
            case "activityZone":
                break;
            case "newZone":
                break;
        }
        mAdapter = new GalaxyGoodsAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row is read from mAdapter, so the product id matches the rows currently
            // shown.
            GoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getProdId(), false);
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        // Page 1 is requested on refresh, and otherwise the page after the last one asked for.
        if (isRefresh)
            current = 1;
        else
            current++;
        Map<String, Object> map = new HashMap<>();
        map.put("size", DEFAULT_PAGE_SIZE);
        map.put("current", current);
        // The zone name itself becomes the key, with the value 1. For example, start(context,
        // "freshZone") followed by a refresh sends size, current=1 and freshZone=1.
        map.put(type, 1);
        RetrofitClient.createApi(MallApi.class)
                .galaxyGoodsList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> data) {
                        // setEnd is given the records before the refresh check, so both kinds of
                        // load update it.
                        setEnd(data.records);
                        if (isRefresh) {
                            // A response that EmptyUtils judges empty leaves the rows already
                            // shown when refreshing. Load-more responses are always appended.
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
                        // Stream errors go through loadFailed, just as failed results do.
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
