/*
 * Shows one coin account's balance, frozen balance and a paged log of its entries for one month,
 * with buttons that open the transfer and withdraw screens. The coin id comes from the launching
 * Intent and is read in getAdapter, which also sets the current month and builds the date dialog,
 * so loadListData and the tap handlers depend on it having run. Each refresh, from the list or
 * from picking a month in onDateSet, restarts at page 1 and reloads the balance header through
 * getAccountByCoinId. Later loads append the next page to the adapter.
 */
package com.tz.galaxy.view.person.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.base.core.widget.BaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.ViewTools;
import com.tz.galaxy.data.CoinBean;
import com.tz.galaxy.data.IncomeDetailsData;
import com.tz.galaxy.data.ListData;
import com.tz.galaxy.dialog.DateTimeDialog;
import com.tz.galaxy.utils.DateUtil;
import com.tz.galaxy.view.person.assets.withdraw.BalanceWithdrawActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 资产详情
 */
public class AssetsDetailActivity extends BaseListActivity implements DateTimeDialog.MyOnDateSetListener {

    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.titlebar)
    BaseTitleBar titlebar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_freeze_balance)
    TextView tvFreezeBalance;

    /**
     * Month picker opened from tvSelectDate; the picked month comes back through onDateSet.
     */
    private DateTimeDialog mDateTimeDialog;
    /**
     * Month filter sent with every log request, formatted by DateUtil.getYearMonthDate; it starts
     * as the current month.
     */
    private String mDate;
    //1：星河宝 2余额，3星河券，4星河贝
    private int coinId;
    /**
     * Kept so loadListData can replace the rows on refresh and append them on load-more.
     */
    private BalanceLogsAdapter mAdapter;

    /**
     * Passes the coin id under the "coinId" key, which getAdapter reads back with 0 as the
     * default.
     */
    public static void start(Context context, int coinId) {
        Intent intent = new Intent(context, AssetsDetailActivity.class);
        intent.putExtra("coinId", coinId);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvSelectDate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mDateTimeDialog.hideOrShow();
            }
        });

        tvTransfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The transfer and withdraw buttons both pass on the same coin id this screen was
                // opened with.
                TransferActivity.start(mActivity, coinId);
            }
        });

        tvWithdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BalanceWithdrawActivity.start(mActivity, coinId);
            }
        });

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // mDate, the dialog and coinId are all set here, and the first request and the tap
        // handlers read them, so they must be set before the first loadListData call.
        mDate = DateUtil.getYearMonthDate(new Date());
        mDateTimeDialog = new DateTimeDialog(mActivity, this, false, true, true);
        tvSelectDate.setText(mDate);

        // A missing extra gives 0, which matches no case, so the title stays unset and all three
        // buttons keep their layout visibility. Coin 1 hides recharge and shows transfer, coin 2
        // hides all three buttons, and coins 3 and 4 hide recharge and withdraw.
        coinId = getIntent().getIntExtra("coinId", 0);
        switch (coinId) {
            case 1:
                titlebar.setDefalutTtitle("星河宝");
                tvCoinName.setText("我的星河宝");
                ViewTools.setDrawableLeft(tvCoinName, R.mipmap.ic_coin_logo_3, mActivity);
                //星河宝无法充值
                tvRecharge.setVisibility(View.GONE);
                tvTransfer.setVisibility(View.VISIBLE);
                break;
            case 2:
                titlebar.setDefalutTtitle("余额");
                tvCoinName.setText("我的余额");
                ViewTools.setDrawableLeft(tvCoinName, R.mipmap.ic_coin_logo_1, mActivity);
                tvTransfer.setVisibility(View.GONE);
                tvWithdraw.setVisibility(View.GONE);
                tvRecharge.setVisibility(View.GONE);
                break;
            case 3:
                titlebar.setDefalutTtitle("星河券");
                tvCoinName.setText("我的星河券");
                ViewTools.setDrawableLeft(tvCoinName, R.mipmap.ic_coin_logo_2, mActivity);
                tvRecharge.setVisibility(View.GONE);
                tvWithdraw.setVisibility(View.GONE);
                break;
            case 4:
                titlebar.setDefalutTtitle("星河贝");
                tvCoinName.setText("我的星河贝");
                ViewTools.setDrawableLeft(tvCoinName, R.mipmap.ic_coin_logo_4, mActivity);
                tvRecharge.setVisibility(View.GONE);
                tvWithdraw.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return mAdapter = new BalanceLogsAdapter();
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        // The page size comes from the base class constant, and pages count from 1.
        params.put("size", DEFAULT_PAGE_SIZE);
        // A refresh restarts at page 1 and also reloads the balance header. Otherwise the page
        // number is advanced before the request is sent, and taken back if the request fails.
        if (isRefresh) {
            current = 1;
            //刷新时，顺便刷新查自己的余额和冻结余额
            getAccountByCoinId();
        } else {
            // For example, after a refresh current is 1, so the first load-more asks for page 2
            // and the next one for page 3.
            current++;
        }
        params.put("current", current);
        RetrofitClient.createApi(UserApi.class).accountDetailsList(coinId, mDate, params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<IncomeDetailsData>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<IncomeDetailsData> data) {
                        setEnd(data.records);
                        // A refresh replaces all rows with this page; a load-more appends the page
                        // after the rows already shown.
                        if (isRefresh) {
                            mAdapter.setNewData(data.records);
                        } else {
                            mAdapter.addData(data.records);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int errCode) {
                        super.onFailure(msg, errCode);
                        // The base failure handler runs first, then finishLoad ends the pending
                        // refresh or load-more. A failed page is asked for again on the next load.
                        loadFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed();
                    }
                });

    }

    /**
     * Fetches the account for coinId and writes its balance and frozen amount into the header,
     * each formatted by StringUtils.format2, with a fixed label in front of the frozen amount.
     * Only onSuccess writes to the header, so a failed request leaves the old text in place.
     */
    private void getAccountByCoinId() {
        RetrofitClient.createApi(UserApi.class).getAccountByCoinId(coinId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CoinBean>(rxManager) {
                    @Override
                    protected void onSuccess(CoinBean data) {
                        tvBalance.setText(StringUtils.format2(data.balanceAmount));
                        tvFreezeBalance.setText("冻结余额：" + StringUtils.format2(data.freezeAmount));
                    }
                });
    }


    @Override
    public void onDateSet(Date date, int index) {
        mDate = DateUtil.getYearMonthDate(date);
        tvSelectDate.setText(mDate);
        isRefresh = true;
        loadListData();
    }

    @Override
    public void onDateCancel() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_assets_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding fills the @BindView fields from the window's decor view after super.onCreate;
        // any code that reads those fields before this point sees null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
