/*
 * Settings screen where each row opens another screen or a web page, most of them only when a
 * login token is present. Logout and account cancellation both ask for confirmation in a
 * CommonTipDialog, and both end in loginOut. loginOut clears the stored login flag, token and user
 * bean, then posts a Logout event on the default EventBus. onResume requests user info through
 * CommonControl whenever a token exists, with a callback that does nothing here.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.core.config.DefaultSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebViewActivity;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.ServerConfig;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.view.person.adress.AddressManageActivity;
import com.tz.galaxy.view.person.assets.withdraw.BalanceWithdrawBindActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_account_manage)
    TextView tvAccountManage;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_cancel_account)
    TextView tvCancelAccount;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields after super.onCreate. Binding searches the window's decor
        // view, so every bound id must be present in the content by the time this line runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when logged out, so no request is made without a token.
        if (!DefaultSp.getUserTokenIsEmpty()) {
            CommonControl.getUserInfo(rxManager, userBean -> {

            });
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Most rows use the same guard: with no token they show a login prompt and stop, otherwise
        // they open the target screen.
        tvAuth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 认证状态
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                    return;
                }
                AuthStatusActivity.start(mActivity);
            }
        });
        // This row uses the NoDoubleClickListener from com.example.common.tool and also checks
        // isRepeatClick. It has no token check and reads authStatus from the stored user bean
        // instead.
        tvBank.setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isRepeatClick()) {
                    return;
                }
                // 银行卡
                if (StoreSp.getUserBean().authStatus != 1) {
                    showMessage("请先前往实名认证");
                } else {
                    // Only authStatus 1 reaches the bank-card screen, which opens with arguments 1
                    // and null. Any other value, such as 0, shows the prompt to complete real-name
                    // verification first.
                    BalanceWithdrawBindActivity.start(mActivity, 1, null);
                }
            }
        });
        tvAccountManage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 账号管理
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                    return;
                }
                AccountManageActivity.start(mActivity);
            }
        });
        tvAbout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 关于我们
                AboutUsActivity.start(mActivity);
            }
        });
        // Logging out while already logged out does nothing and shows no message.
        tvLogout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 退出登录
                if (DefaultSp.getUserTokenIsEmpty()) {
                    return;
                }
                CommonTipDialog commonTipDialog = new CommonTipDialog(mActivity);
                // Only the confirm callback is wired here, and it runs loginOut with this
                // activity.
                commonTipDialog.setOnClick(() -> loginOut(mActivity));
                commonTipDialog.show();
                commonTipDialog.setInfoTxt("是否退出登录？");
                commonTipDialog.setGiveUpTxt("取消");
                commonTipDialog.setContinueTxt("确定");
            }
        });
        tvAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 收货地址
                if (DefaultSp.getUserTokenIsEmpty()) {
                    showMessage("请登录");
                    return;
                }
                AddressManageActivity.toAdressManageActivity(mActivity, false, null);
            }
        });
        // The agreement and privacy rows need no login; they open fixed addresses from
        // ServerConfig with a page title.
        tvAgreement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 用户协议
                WebViewActivity.start(mActivity, ServerConfig.USER_AGREEMENT, "用户协议");
            }
        });
        tvPrivacyPolicy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WebViewActivity.start(mActivity,ServerConfig.PRIVACY_POLICY, "隐私政策");
            }
        });
        // Same pattern as logout, but the confirm callback calls cancellation, which contacts the
        // server before any local state is cleared.
        tvCancelAccount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 注销账户
                if (DefaultSp.getUserTokenIsEmpty()) {
                    return;
                }
                CommonTipDialog commonTipDialog = new CommonTipDialog(mActivity);
                commonTipDialog.setOnClick(() -> cancellation());
                commonTipDialog.show();
                commonTipDialog.setInfoTxt("是否注销账户？一经注销无法恢复，请谨慎操作！");
                commonTipDialog.setGiveUpTxt("取消");
                commonTipDialog.setContinueTxt("注销");
            }
        });
    }

    /**
     * Asks the server to cancel the account. Only in onSuccess does it show a message and clear
     * local login state through loginOut.
     */
    private void cancellation() {
        RetrofitClient.createApi(UserApi.class).cancellation()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object resultBean) {
                        showMessage("注销成功");
                        loginOut(mActivity);
                    }
                });
    }

    /**
     * Clears login state in this order: login flag off, token set to empty, stored user bean
     * removed, then a Logout event posted for any subscriber. The activity does not finish itself
     * here, so what follows the logout depends on those subscribers.
     */
    private void loginOut(Context context) {
        DefaultSp.putIsLogin(false);
        DefaultSp.putToken("");
        StoreSp.saveUserBean(null);
        EventBus.getDefault().post(new MyEventBusBean.Logout());
    }

}
