/*
 * Shows the result of a payment: the total amount taken from the PayBean that start() passes in,
 * and below it a two-column paged grid of recommended goods loaded from the mall API.
 * BaseListActivity drives the list through the overridden getAdapter, getLayoutManager,
 * getItemDecoration and loadListData, and getAdapter also reads the intent extra and fills the
 * amount. Tapping a product opens its detail page. The three buttons post a go-home event and
 * close, open the order list, or just close.
 */
package com.tz.galaxy.view.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.GoodsBean;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.data.PayBean;
import com.tz.galaxy.view.cart.adapter.SpGuessLikeGoodsAdapter;
import com.tz.galaxy.view.person.order.OrderActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentSuccessfulActivity extends BaseListActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;  //返回按钮
    @BindView(R.id.iv_status)
    ImageView ivStatus; //成功或失败的图标
    @BindView(R.id.tv_amount)
    TextView tvAmount; //交易金额
    @BindView(R.id.pay_status)
    TextView payStatus; //交易状态
    @BindView(R.id.tv_to_home)
    TextView tvToHome; //返回首页
    @BindView(R.id.tv_to_order)
    TextView tvToOrder; //订单详情

    /**
     * Created in getAdapter and used by the callbacks in loadListData, so getAdapter must run
     * before any page is loaded.
     */
    private SpGuessLikeGoodsAdapter mLikeAdapter;

    /**
     * Null until getAdapter reads it from the "PayBean" extra.
     */
    PayBean payBean;

    /**
     * The extra key "PayBean" must stay the same as the one getAdapter reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, PayBean payBean) {
        Intent intent = new Intent(context, PaymentSuccessfulActivity.class);
        intent.putExtra("PayBean", payBean);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        fl_bar.setVisibility(View.GONE);
        // If the activity is opened without this extra, payBean is null and the next line throws.
        payBean = (PayBean) getIntent().getSerializableExtra("PayBean");
        tvAmount.setText(payBean.getTotalAmount());
        mLikeAdapter = new SpGuessLikeGoodsAdapter();
        mLikeAdapter.setHeaderAndEmpty(false);
        // The clicked position is used to look up the GoodsBean whose product id opens the detail
        // page.
        mLikeAdapter.setOnItemClickListener((adapter, view, position) ->
                GoodsDetailActivity.start(mActivity, mLikeAdapter.getItem(position).getProdId(), true));
        return mLikeAdapter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_payment_successful;
    }

    @Override
    public void loadListData() {
        // A refresh restarts the page counter at 1 and a load-more moves it forward, so a refresh
        // followed by two load-mores requests pages 1, 2 and 3.
        if (isRefresh) {
            current = 1;
        } else {
            current += 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("size", DEFAULT_PAGE_SIZE);
        map.put("current", current);
        RetrofitClient.createApi(MallApi.class).likeProducts(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<GoodsBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<GoodsBean> result) {
                        // The base class gets this page's records before the adapter changes.
                        setEnd(result.records);
                        if (isRefresh) {
                            // On a refresh, a result that EmptyUtils reports as empty leaves the
                            // items already shown in place.
                            if (EmptyUtils.isEmpty(result)) {
                                return;
                            }
                            mLikeAdapter.setNewData(result.records);
                        } else {
                            // Load-more pages are appended after the items already shown.
                            mLikeAdapter.addData(result.records);
                        }
                    }

                    // The page that failed is taken back, so the next load-more asks for it again.
                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        loadFailed();
                    }

                    // Transport errors also go through loadFailed, the same as failures the server
                    // reports.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed();
                    }
                });
    }

    @Override
    public FastGridLayoutManager getLayoutManager() {
        // Two columns per row.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    /**
     * One handler for all three bound ids, which the binding class wires up.
     */
    @OnClick({R.id.tv_to_home, R.id.tv_to_order, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_home:
                // The event goes to the default EventBus before this screen closes, so a
                // subscriber elsewhere can react and return to home.
                EventBus.getDefault().post(new MyEventBusBean.GoBackHomeEvent());
                finish();
                break;
            case R.id.tv_to_order:
                // This screen stays open under the order list, unlike the other two buttons.
                OrderActivity.startOrderActivity(mActivity, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
