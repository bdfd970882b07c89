/*
 * Shows a paged list of goods for one fixed activity zone and opens a goods detail screen when a
 * row is tapped. The base list fragment gets its adapter from getAdapter and requests each page
 * through loadListData. loadListData moves the page counter current according to isRefresh. It
 * then passes the server reply to the shared mAdapter, replacing the rows on refresh and appending
 * them otherwise. Failures and errors are passed on to loadFailed.
 */
package com.tz.galaxy.view.game;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.view.home.GoodsDetailActivity;
import com.tz.galaxy.view.home.adapter.GalaxyGameAdapter;

import java.util.HashMap;
import java.util.Map;

public class GameFragment extends BaseListFragment {
    private GalaxyGameAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public BaseQuickAdapter getAdapter() {
        // tv_title must already be bound when the base class calls this method, because it is
        // dereferenced directly.
        tv_title.setVisibility(View.VISIBLE);
        mAdapter = new GalaxyGameAdapter();
        // The listener uses the clicked position i to look up the bean in mAdapter and passes its
        // prodId on; the false flag is forwarded to GoodsDetailActivity unchanged.
        mAdapter.setOnItemClickListener((adapter, view, i) -> GoodsDetailActivity.start(mActivity, mAdapter.getItem(i).getProdId(), false));
        return mAdapter;
    }


    @Override
    public void loadListData() {
        // A refresh restarts at page 1 and a load-more moves on one page: a refresh followed by
        // two load-mores sends current as 1, 2 and then 3.
        if (isRefresh) {
            current = 1;
        } else {
            current++;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("size", DEFAULT_PAGE_SIZE);
        map.put("current", current);
        // activityZone is fixed at 1 for every request from this screen, while size and current
        // come from the base class.
        map.put("activityZone", 1);

        RetrofitClient.createApi(MallApi.class).
                galaxyGoodsList(map).
                compose(RxHelper.<ListData<GoodsBean>>handleResult()).
                subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> data) {
                        // setEnd is given the records before the refresh branch runs, so the end
                        // state is updated even when a refresh then returns early.
                        setEnd(data.records);
                        if (isRefresh) {
                            // When EmptyUtils reports the reply empty during a refresh, setNewData
                            // is skipped and the rows already shown stay in place.
                            if (EmptyUtils.isEmpty(data)) {
                                return;
                            }
                            mAdapter.setNewData(data.records);
                        } else {
                            mAdapter.addData(data.records);
                        }

                    }

                    // The page that failed is taken back, so the next load-more asks for it again.
                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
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
    public int getContentLayout() {
        return R.layout.ftagment_other_list;
    }
}
