/*
 * Lets the user send an amount of one coin to another account; the coin id comes from the
 * launching Intent. initUi reads that id and picks the coin label, and initData then loads the
 * balance for it. The confirm button checks the three inputs before transfer sends them. After a
 * successful transfer the balance is fetched again, and the input fields keep what was typed.
 */
package com.tz.galaxy.view.person.assets;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.data.CoinBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 转账
 */
public class TransferActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.tv_balance_bottom)
    TextView tvBalanceBottom;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.view_line_3)
    View viewLine3;

    /**
     * Label for coinId, shown next to the amount and in front of the bottom balance line.
     */
    private String coinName;
    //1：星河宝 2余额，3星河券，4星河贝
    private int coinId;

    /**
     * Passes the coin id under the "coinId" key, which initUi reads back.
     */
    public static void start(Context context, int coinId) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("coinId", coinId);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("转账");
        // A missing extra gives 0, which matches no case and leaves coinName null.
        coinId = getIntent().getIntExtra("coinId", 0);
        switch (coinId) {
            case 1:
                coinName = "星河宝";
                break;
            case 2:
                coinName = "余额";
                break;
            case 3:
                coinName = "星河券";
                break;
            case 4:
                coinName = "星河贝";
                break;
            default:
                break;
        }
        tvCoinName.setText(coinName);
    }

    @Override
    public void initData() {
        // Uses the coinId read in initUi, so it relies on initUi running first.
        getAccountByCoinId();
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The checks run in the order amount, account, password and stop at the first
                // empty field, showing its message. Only emptiness is checked.
                if (StringUtils.isEmpty(etAmount.getText().toString())) {
                    showMessage("请输入转账数量");
                    return;
                }
                if (StringUtils.isEmpty(etAccount.getText().toString())) {
                    showMessage("请输入对方账号");
                    return;
                }
                if (StringUtils.isEmpty(etPsw.getText().toString())) {
                    showMessage("请输入支付密码");
                    return;
                }
                transfer();
            }
        });

    }

    private void transfer() {
        Map<String, Object> params = new HashMap<>();
        // The amount is sent as the raw typed text, and isCollect is always false from this
        // screen.
        params.put("amount", etAmount.getText().toString());
        params.put("isCollect", false);
        params.put("payPassWord", etPsw.getText().toString());
        params.put("coinId", coinId);
        params.put("transferUserName", etAccount.getText().toString());
        // Only onSuccess is overridden, so failures go to BaseObserver's default handling.
        RetrofitClient.createApi(UserApi.class).transfer(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("转账成功");
                        // Fetches the balance again so both balance labels show what is left after
                        // the transfer.
                        getAccountByCoinId();
                    }
                });

    }

    /**
     * Writes the same formatted balance to the top label and, with the coin label in front, to the
     * bottom label.
     */
    private void getAccountByCoinId() {
        RetrofitClient.createApi(UserApi.class).getAccountByCoinId(coinId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CoinBean>(rxManager) {
                    @Override
                    protected void onSuccess(CoinBean coinBean) {
                        tvBalance.setText(StringUtils.format2(coinBean.balanceAmount));
                        tvBalanceBottom.setText(coinName + "：" + StringUtils.format2(coinBean.balanceAmount));
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_transfer;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }
}
