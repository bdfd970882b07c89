/*
 * Runs the balance withdrawal screen for the coinId passed to start. On each resume it fetches the
 * balance, fee settings and bound accounts, puts the accounts into one bank card slot and one
 * Alipay slot, and redraws the account card for the selected payType. The tabs switch payType and
 * redraw that card. The account row opens BalanceWithdrawBindActivity for the selected slot;
 * returning here resumes the screen and queries again. The confirm button checks the typed amount
 * against the loaded response, shows the net amount in a VerifyDialog, and sends the withdrawal
 * with the entered password, refreshing the balance on success.
 */
package com.tz.galaxy.view.person.assets.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.databinding.ActivityBalanceWithdrawBinding;
import com.tz.galaxy.dialog.VerifyDialog;
import com.tz.galaxy.view.person.SettingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 余额提现
 */
public class BalanceWithdrawActivity extends BaseActivity {

    private ActivityBalanceWithdrawBinding mBinding;

    /**
     * Coin whose balance is queried; 0 when the launching intent carried no coinId.
     */
    private int coinId;

    private VerifyDialog verifyDialog;

    /**
     * Last query response; null until the first success, and while it is null the account row and
     * confirm button re-query instead of acting.
     */
    private BalanceAndBankBean balanceAndBankBean;
    /**
     * Bound account with bankType 1 from the last response, or null when none came back.
     */
    private BankBean bankBean;
    /**
     * Bound account of any bankType other than 1, treated as Alipay; null when none came back.
     */
    private BankBean aliBean;
    private int payType = 1; //1：银行卡 2：支付宝

    /**
     * coinId travels as an intent extra that initUi reads back.
     */
    public static void start(Context context, int coinId) {
        Intent intent = new Intent(context, BalanceWithdrawActivity.class);
        intent.putExtra("coinId", coinId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_balance_withdraw;
    }

    @Override
    public void initUi() {
        mBinding = DataBindingUtil.setContentView(this, getContentLayout());
        coinId = getIntent().getIntExtra("coinId", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume also picks up an account just bound or changed in
        // BalanceWithdrawBindActivity.
        queryBalanceAndBank();
    }

    //queryBalanceAndBank
    private void queryBalanceAndBank() {
        Map<String, Object> params = new HashMap<>();
        params.put("coinId", coinId);
        RetrofitClient.createApi(UserApi.class)
                .queryBalanceAndBank(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<BalanceAndBankBean>(new RxManager()) {
                    @Override
                    protected void onSuccess(BalanceAndBankBean data) {
                        balanceAndBankBean = data;

                        mBinding.tvBalance.setText(StringUtils.format2(data.balanceAmount));
                        mBinding.tvWithdrawTips.setText(data.withdrawExplain);
                        // When several accounts share a type, the last one in the list fills that
                        // slot.
                        for (BankBean bankModel : data.bankModelList) {
                            if (bankModel.bankType == 1) {
                                bankBean = bankModel; //银行卡
                            } else {
                                aliBean = bankModel; //支付宝
                            }
                        }

                        // Redraws only after both slots are set, so the card matches the current
                        // tab.
                        setPaymentUI();
                    }
                });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mBinding.icReturn.setOnClickListener(view -> finish());

        //修改提现账号
        mBinding.viewInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Without loaded data the tap only retries the query.
                if (balanceAndBankBean == null) {
                    queryBalanceAndBank();
                    return;
                }
                // Only authStatus 1 may bind; any other value shows the real-name prompt and opens
                // SettingActivity.
                if (StoreSp.getUserBean().authStatus != 1) {
                    showMessage("请先前往实名认证");
                    SettingActivity.start(mActivity);
                } else {
                    // The slot passed may be null, which the bind screen treats as a new binding
                    // rather than a change.
                    if (payType == 1) {
                        BalanceWithdrawBindActivity.start(mActivity, payType, bankBean);
                    } else {
                        BalanceWithdrawBindActivity.start(mActivity, payType, aliBean);
                    }
                }
            }
        });

        //支付宝
        mBinding.tvAliPay.setOnClickListener(view -> {
            // Tapping the tab that is already active does nothing.
            if (payType == 2) {
                return;
            }
            payType = 2;
            mBinding.tvAliPay.setTextColor(Color.parseColor("#333333"));
            mBinding.tvBank.setTextColor(Color.parseColor("#999999"));

            mBinding.lineAliPay.setVisibility(View.VISIBLE);
            mBinding.lineBank.setVisibility(View.GONE);
            setPaymentUI();
        });
        //银行卡
        mBinding.tvBank.setOnClickListener(view -> {
            // Tapping the tab that is already active does nothing.
            if (payType == 1) {
                return;
            }
            payType = 1;
            mBinding.tvAliPay.setTextColor(Color.parseColor("#999999"));
            mBinding.tvBank.setTextColor(Color.parseColor("#333333"));

            mBinding.lineAliPay.setVisibility(View.GONE);
            mBinding.lineBank.setVisibility(View.VISIBLE);
            setPaymentUI();
        });

        //提现
        mBinding.tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (balanceAndBankBean == null) {
                    queryBalanceAndBank();
                    return;
                }
                // Checks run in order: data loaded, amount entered, account bound for the tab,
                // amount parses, at least minAmount, at most balanceAmount; the first failure
                // shows its message and stops.
                if (StringUtils.isEmpty(mBinding.etCustomAmount.getText().toString().trim())) {
                    showMessage("请输入您的提现金额");
                    return;
                }
                // paymentId is assigned exactly once on each path that reaches the dialog, so the
                // callback can capture it.
                int paymentId;

                if (payType == 2) {
                    if (aliBean == null) {
                        showMessage("请绑定支付宝账号");
                        return;
                    }
                    paymentId = aliBean.bankId;
                } else {
                    if (bankBean == null) {
                        showMessage("请绑定银行卡账号");
                        return;
                    }
                    paymentId = bankBean.bankId;
                }
                double input;
                try {
                    input = Double.parseDouble(mBinding.etCustomAmount.getText().toString());
                } catch (NumberFormatException e) {
                    // Text that is no number, such as a lone ".", counts as no amount.
                    showMessage("请输入您的提现金额");
                    return;
                }
                // Example: with minAmount 10 and balanceAmount 50, 5 and 60 are rejected and 20
                // passes; an amount equal to either bound passes.
                if (input < balanceAndBankBean.minAmount) {
                    showMessage("提现金额不能小于" + balanceAndBankBean.minAmount + "元");
                    return;
                }
                if (balanceAndBankBean.balanceAmount < input) {
                    showMessage("余额不足");
                    return;
                }
                // Net amount for display only: input minus ratio times input minus the flat feel,
                // e.g. 100 with ratio 0.01 and feel 2 gives 100 - 1 - 2 = 97 before
                // StringUtils.format2.
                String amount = (StringUtils.format2(input - (balanceAndBankBean.ratio * input) - balanceAndBankBean.feel));

                verifyDialog = new VerifyDialog(mActivity, amount, "", new VerifyDialog.OnClick() {
                    @Override
                    public void onClick(String pwd) {
                        // Reads the edit text again at confirm time and sends it, not the net
                        // amount or the parsed input.
                        cashWithdrawal(mBinding.etCustomAmount.getText().toString(), paymentId, pwd);
                        verifyDialog.dismiss();
                    }
                });
                verifyDialog.show();
                verifyDialog.setBtnText("提现");
                verifyDialog.setTipTxt("提现金额");
            }
        });

    }

    //cashWithdrawal 余额提现
    private void cashWithdrawal(String amount, int id, String payPass) {
        // amount goes as the raw text, bankId as the selected account's id and payPassword as the
        // dialog input.
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("bankId", id);
        params.put("payPassword", payPass);

        RetrofitClient.createApi(UserApi.class)
                .withdrawal(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        Toast.makeText(mActivity, "提现成功，请注意查看支付宝或银行卡账号", Toast.LENGTH_LONG).show();

                        // Re-query so the shown balance reflects the withdrawal.
                        queryBalanceAndBank();

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Failure handling is left to BaseObserver.
                        super.onFailure(message, code);
                    }
                });
    }


    //设置银行卡或者支付宝UI
    private void setPaymentUI() {
        // Draws the icon and account card for payType; a null slot hides the name and shows a bind
        // prompt in place of the account number.
        if (payType == 2) {
            mBinding.ivPayIcon.setImageResource(R.mipmap.ic_withdraw_ali);
            if (aliBean != null) {
                mBinding.tvName.setVisibility(View.VISIBLE);
                mBinding.tvName.setText(aliBean.name); //姓名
                mBinding.tvNumber.setText(aliBean.bankCard);
            } else {
                mBinding.tvName.setVisibility(View.GONE);
                mBinding.tvNumber.setText("您还没有绑定支付宝账号哦，赶快去绑定吧～");
            }
        } else {
            mBinding.ivPayIcon.setImageResource(R.mipmap.ic_withdraw_bank);

            if (bankBean != null) {
                mBinding.tvName.setVisibility(View.VISIBLE);
                mBinding.tvName.setText(bankBean.name);//姓名
                mBinding.tvNumber.setText(bankBean.bankCard);
            } else {
                mBinding.tvName.setVisibility(View.GONE);
                mBinding.tvNumber.setText("您还没有绑定银行卡账号哦，赶快去绑定吧～");
            }
        }
    }
}
