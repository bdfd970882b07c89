/*
 * Lists the goods of a product zone in a paged, two-column, vertical staggered grid. getAdapter
 * hides the base title, wires this layout's own back button and builds the goods adapter.
 * loadListData fetches pages from the pageProdOfProductZone API, replacing the list on refresh and
 * appending on load-more. Tapping an item opens its detail page.
 */
package com.tz.galaxy.view.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.ScreenUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.view.home.adapter.HomeGoodsAdapter;
import com.tz.galaxy.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class RetailAreaActivity extends BaseListActivity {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in getAdapter. The load callbacks use it, so it must exist before the first page
     * arrives.
     */
    private HomeGoodsAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RetailAreaActivity.class));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The base title is hidden and passed to TransparentBar. Back navigation uses imgReturn
        // from this screen's own layout.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // NoDoubleClickListener keeps a burst of taps from calling finish more than once.
        imgReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        mAdapter = new HomeGoodsAdapter();
        // The spacing is given as 8 dp and converted to pixels for this device before the
        // decoration gets it.
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, ScreenUtils.dip2px(mActivity, 8)));
        // The adapter is bound to recyclerView here, and the same instance is also returned to the
        // base class.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                GoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getProdId(), true));
        return mAdapter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_retail_area;
    }

    @Override
    public void loadListData() {
        // Page counter: 1 on refresh, otherwise one more than the last request. For example,
        // refresh then load-more requests current 1 and then 2.
        Map<String, Object> map = new HashMap<>();
        map.put("size", DEFAULT_PAGE_SIZE);
        if (isRefresh) {
            current = 1;
        } else {
            current += 1;
        }
        map.put("current", current);
        RetrofitClient.createApi(MallApi.class).pageProdOfProductZone(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> result) {
                        // The base class gets this page's records before the adapter changes.
                        setEnd(result.records);
                        if (isRefresh) {
                            // A refresh replaces the whole list, so the old items go even when the
                            // new page is empty.
                            mAdapter.setNewData(result.records);
                        } else {
                            mAdapter.addData(result.records);
                        }
                    }

                    // After the base error handling, the page that failed is taken back, so the
                    // next load-more asks for it again, and finishLoad() ends the current load.
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        loadFailed();
                    }

                    // Transport errors take the same loadFailed path as failures the server
                    // reports.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed();
                    }
                });
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//设置解决item 跳动问题
        return staggeredGridLayoutManager;
    }
}
