/*
 * Searches goods by name and shows the matches in a paged, two-column, staggered grid. Typed text
 * is sent only when the search button is tapped. That tap copies the text into prodName and forces
 * a refresh, and every later page request reuses prodName. When prodName is null or empty,
 * loadListData clears the list instead of calling the API. A clear icon appears while the field
 * has text and empties the field when tapped.
 */
package com.tz.galaxy.view.home;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.view.home.adapter.HomeGoodsAdapter;
import com.tz.galaxy.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchGoodsActivity extends BaseListActivity {

    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private HomeGoodsAdapter mAdapter;

    /**
     * The last submitted query. It is null until the first search, so the first load shows an
     * empty list.
     */
    private String prodName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchGoodsActivity.class));
    }

    @Override
    public void initListener() {
        super.initListener();
        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping search again with unchanged text does nothing. For example, submitting
                // "tea" twice reloads only once. An empty field with a null prodName still passes
                // this check and clears the list.
                if (etContent.getText().toString().equals(prodName)) return;

                prodName = etContent.getText().toString();
                // The refresh is forced so the page restarts at 1 and the new results replace the
                // old ones.
                isRefresh = true;
                loadListData();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has at least one character.
                if (s.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }
        });
        ivDel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing the field does not change prodName or the list; the old results stay
                // until the next search.
                etContent.setText("");
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("搜索");
        mAdapter = new HomeGoodsAdapter();
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, ScreenUtils.dip2px(mActivity, 8)));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                GoodsDetailActivity.start(mActivity, mAdapter.getItem(position).getProdId(), true));
        return mAdapter;
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_search_goods;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }


    /**
     * Also runs for refresh and load-more started by the base class, always with the last
     * submitted prodName.
     */
    @Override
    public void loadListData() {
        // Returns before the page counter changes, so an empty query does not move the paging.
        if (StringUtils.isEmpty(prodName)) {
            mAdapter.setNewData(new ArrayList<>());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("size", DEFAULT_PAGE_SIZE);
        // A refresh sets the page to 1 and a load-more moves it forward; refresh then load-more
        // requests 1 and then 2.
        if (isRefresh) {
            current = 1;
        } else {
            current += 1;
        }
        map.put("current", current);
        map.put("prodName", prodName);
        RetrofitClient.createApi(MallApi.class).searchProdPage(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> result) {
                        setEnd(result.records);
                        if (isRefresh) {
                            // A refresh replaces the list, so results from an earlier query do not
                            // mix with the new ones.
                            mAdapter.setNewData(result.records);
                        } else {
                            mAdapter.addData(result.records);
                        }
                    }

                    // The page that failed is taken back, so the next load-more asks for it again.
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
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//设置解决item 跳动问题
        return staggeredGridLayoutManager;
    }
}
