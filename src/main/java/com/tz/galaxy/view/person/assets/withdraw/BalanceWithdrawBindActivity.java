/*
 * Lets the user bind or replace a payout account: type 1 is a bank card with bank and sub-branch
 * fields, type 2 is Alipay with only the account. initUi fills name and phone from the stored user
 * and, when an account is passed in, pre-fills it and switches the title to change mode; for bank
 * cards with none passed it fetches the current bank account from the server first. The send-code
 * button requests an SMS code for the shown phone. Submit checks each required field, posts them
 * to insertBank and closes the screen on success.
 */
package com.tz.galaxy.view.person.assets.withdraw;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.UserBean;
import com.tz.galaxy.widget.IdentifyCodeTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定提现账户
 */
public class BalanceWithdrawBindActivity extends BaseActivity {
    /**
     * Filled from the matching ids by BalanceWithdrawBindActivity_ViewBinding and cleared by its
     * unbind.
     */
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_bank_name)
    EditText etBankName;  //开户银行名称
    @BindView(R.id.view_bank_name)
    LinearLayout viewBankName;//银行行名
    @BindView(R.id.line_bank_name)
    View lineBankName;
    @BindView(R.id.et_name)
    EditText etName; //姓名
    /**
     * A TextView despite the et prefix; its text comes from the stored user's userMobile and is
     * what doGetCode and receivePayments send.
     */
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_code)
    EditText etCode; //验证码
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_sub_branch)
    EditText etSubBranch; //开户支行名称
    @BindView(R.id.view_sub_branch)
    LinearLayout viewSubBranch; //开户支行名称
    @BindView(R.id.line_sub_branch)
    View lineSubBranch;

    @BindView(R.id.tv_server)
    TextView tvServer;

    /**
     * 1 bank card, 2 Alipay, read from the intent with 1 as default; it decides which fields show,
     * are checked and are posted.
     */
    private int type = 1;
    private UserBean user;
    /**
     * Account being replaced; null means a new binding, while a value adds bankId to the submit
     * and selects the change title and message.
     */
    private BankBean bankBean;

    /**
     * bankBean travels as a Serializable extra and may be null.
     */
    public static void start(Context context, int type, BankBean bankBean) {
        Intent intent = new Intent(context, BalanceWithdrawBindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bankBean", bankBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_balance_withdraw_bind;
    }

    @Override
    public void initUi() {
        user = StoreSp.getUserBean();

        type = getIntent().getIntExtra("type", 1);
        // Copy of the caller's account read back from the extra, or null.
        bankBean = (BankBean) getIntent().getSerializableExtra("bankBean");


        etName.setText(user.realName);
        etPhone.setText(user.userMobile);

        if (type == 2) {
            //支付宝账号
            tvType.setText("支付宝账号");
            etAccount.setHint("请输入支付宝账号");

            if (bankBean == null) {
                base_title.setDefalutTtitle("绑定支付宝");
            } else {
                base_title.setDefalutTtitle("更换支付宝");
                etAccount.setText(bankBean.bankCard);
            }
        } else {
            //银行卡账号
            tvType.setText("银行卡账号");
            etAccount.setHint("请输入银行卡账号");
            // Bank-only rows are made visible just for type 1; for type 2 they keep the layout's
            // visibility.
            viewBankName.setVisibility(View.VISIBLE);
            lineBankName.setVisibility(View.VISIBLE);
            viewSubBranch.setVisibility(View.VISIBLE);
            lineSubBranch.setVisibility(View.VISIBLE);


            if (bankBean == null) {
                // With no account passed, the server's bank account is fetched and setBankUi then
                // picks bind or change mode from the result.
                getBankInfo();
            } else {
                setBankUi(bankBean);
            }

        }
        base_title.setLineVisible(true);
    }

    /**
     * Sets the title and pre-fills the bank fields; null leaves them empty and uses the bind
     * title.
     */
    private void setBankUi(BankBean bankBean) {
        if (bankBean == null) {
            base_title.setDefalutTtitle("绑定银行卡");
        } else {
            base_title.setDefalutTtitle("更换银行卡");
            etBankName.setText(bankBean.bankOpen);
            etSubBranch.setText(bankBean.bnakSub);
            etAccount.setText(bankBean.bankCard);
        }
    }

    private void getBankInfo() {
        RetrofitClient.createApi(UserApi.class)
                .getBankInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<BankBean>(rxManager) {
                    @Override
                    protected void onSuccess(BankBean data) {
                        // The fetched account is kept, so submit sends its bankId and replaces it.
                        bankBean = data;
                        setBankUi(data);
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //提交绑定
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Order: name, account, bank name and sub-branch for bank cards only, phone, code;
                // the first empty trimmed field shows its message and stops.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    showMessage("请输入您的姓名");
                    return;
                }
                if (StringUtils.isEmpty(etAccount.getText().toString().trim())) {
                    if (type == 1) {
                        showMessage("请输入银行卡账号");
                    } else {
                        showMessage("请输入支付宝账号");
                    }
                    return;
                }

                if (type == 1) {
                    if (StringUtils.isEmpty(etBankName.getText().toString().trim())) {
                        showMessage("请输入开户银行名称");
                        return;
                    }
                    if (StringUtils.isEmpty(etSubBranch.getText().toString().trim())) {
                        showMessage("请输入开户支行名称");
                        return;
                    }
                }

                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showMessage("请输入您的手机号");
                    return;
                }

                if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    showMessage("请输入验证码");
                    return;
                }

                receivePayments();

            }
        });

        //发送验证码
        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Only an empty phone is checked before requesting a code.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showMessage("请输入您的手机号");
                    return;
                }
                doGetCode();
            }
        });
    }

    //发送验证码
    private void doGetCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString().trim());
        params.put("type", 3);

        RetrofitClient.createApi(UserApi.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("验证码已经发送到您的手机");
                        // The countdown on tvSendCode starts only after the server accepts the
                        // request.
                        IdentifyCodeTool.startCountDown(tvSendCode);
                    }
                });
    }

    //receivePayments 收付款设置
    private void receivePayments() {
        // Every text value is trimmed before sending; bankOpen and bnakSub are added only for bank
        // cards.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString().trim());
        params.put("validCode", etCode.getText().toString().trim());
        params.put("bankType", type); //1 银行卡，2 支付宝
        if (type == 1) {
            params.put("bankOpen", etBankName.getText().toString().trim());//开户银行名称
            params.put("bnakSub", etSubBranch.getText().toString().trim());//开户支行名称
        }
        // bankId is present only when replacing a held account.
        if (bankBean != null) {
            params.put("bankId", bankBean.bankId);
        }
        params.put("name", etName.getText().toString().trim()); //姓名
        params.put("bankCard", etAccount.getText().toString().trim());//银行卡或支付宝账号

        RetrofitClient.createApi(UserApi.class)
                .insertBank(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Uses the same null test as the bankId parameter, so the message matches
                        // the request that was sent.
                        if (bankBean == null) {
                            showMessage("绑定成功");
                        } else {
                            showMessage("更换成功");
                        }
                        // Finishing returns to the caller; BalanceWithdrawActivity queries its
                        // accounts again in onResume.
                        finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Failure handling is left to BaseObserver.
                        super.onFailure(message, code);
                    }
                });
    }

}
