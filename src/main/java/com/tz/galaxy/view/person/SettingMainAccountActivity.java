/*
 * Lets the user link a parent account. The commit button checks that the account and
 * payment-password fields are not empty, then posts both values to UserApi.bindParentAccount and
 * closes the screen when the request succeeds. The eye icon switches the password field between
 * masked and plain text, and isShowPsw records which mode is active.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import java.util.HashMap;
import java.util.Map;

public class SettingMainAccountActivity extends BaseActivity {
    @BindView(R.id.view_account_bg)
    View viewAccountBg;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.view_psw_bg)
    View viewPswBg;
    @BindView(R.id.iv_psw)
    ImageView ivPsw;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * False means the password is masked. Each eye tap flips this flag and, in the same step,
     * swaps the icon and the transformation method so all three stay in step.
     */
    private  boolean isShowPsw=false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting_main_account;
    }

    /**
     * Starts the screen with a plain intent. The screen reads no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,SettingMainAccountActivity.class));
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("设置主账号");
    }

    @Override
    public void initListener() {
        tvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The checks run in order and stop at the first empty field, so each tap shows at
                // most one prompt and never sends a request with a blank field.
                if (StringUtils.isEmpty(etAccount.getText().toString())){
                    showMessage("请输入主账号");
                    return;
                }
                if (StringUtils.isEmpty(etPsw.getText().toString())){
                    showMessage("请输入支付密码");
                    return;
                }
                bindParentAccount();
            }
        });
        ivEye.setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Showing the password uses HideReturnsTransformationMethod, which displays the
                // text as typed. Hiding it uses PasswordTransformationMethod.
                if (isShowPsw) {
                    isShowPsw=false;
                    ivEye.setImageResource(R.mipmap.ic_login_open_eye);
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPsw=true;
                    ivEye.setImageResource(R.mipmap.ic_login_close_eye);
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the current text after the transformation
                // changes, so typing carries on after the last character.
                etPsw.setSelection(etPsw.getText().toString().length());
            }
        });
    }

    @Override
    public void initData() {
    }

    private void bindParentAccount(){
        // Both values are sent untrimmed, exactly as typed. The keys are the field names the bind
        // request carries.
        Map<String, Object> params = new HashMap<>();
        params.put("payPassword", etPsw.getText().toString());
        params.put("parentUserName", etAccount.getText().toString());
        RetrofitClient.
                createApi(UserApi.class)
                .bindParentAccount(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    // This runs only for a response that passes RxHelper.handleResult. It confirms
                    // the binding and closes the screen, which returns the user to the previous
                    // one.
                    @Override
                    protected void onSuccess(Object response) {
                        showMessage("设置成功");
                        finish();
                    }
                });
    }
}
