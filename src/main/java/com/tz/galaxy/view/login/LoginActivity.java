/*
 * Runs the sign-in screen. It checks that account and password are filled and posts them to the
 * login endpoint. On success it parses the returned JSON into a UserBean, stores the token, user
 * and login flag, and broadcasts LoginSuccess. The success callback does not close the screen; it
 * closes when its own onEvent receives that LoginSuccess broadcast. Links lead to registration and
 * to ForgetPswActivity in login-password mode.
 */
package com.tz.galaxy.view.login;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.google.gson.Gson;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.UserBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_psw)
    ImageView ivPsw;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.view_account_bg)
    View viewAccountBg;
    @BindView(R.id.view_guide)
    View viewGuide;
    @BindView(R.id.view_psw_bg)
    View viewPswBg;
    /**
     * Whether the password is shown as plain text; the eye listener flips it and chooses the icon
     * and transformation from its previous value.
     */
    private boolean isShowPsw = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        // Hides the shared title bar; this screen has its own back button, ivBack, wired in
        // initListener.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // Colors only the "立即注册" part of the register label with main_color; the rest keeps its
        // color.
        UIUtils.setColorSpanAtColor(tvRegister, tvRegister.getText().toString(), "立即注册", getResources().getColor(R.color.main_color));
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RegisterActivity.start(mActivity);
            }
        });
        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // These checks run on the untrimmed text, while doLogin sends trimmed values.
                if (StringUtils.isEmpty(etAccount.getText().toString())) {
                    showMessage("请输入账户");
                    return;
                }
                if (StringUtils.isEmpty(etPsw.getText().toString())) {
                    showMessage("请输入密码");
                    return;
                }
                doLogin();
            }
        });

        ivEye.setOnClickListener(v -> {
            if (isShowPsw) {
                isShowPsw = false;
                ivEye.setImageResource(R.mipmap.ic_login_open_eye);
                etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isShowPsw = true;
                ivEye.setImageResource(R.mipmap.ic_login_close_eye);
                etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Keeps the cursor at the end of the text after the transformation method is swapped.
            etPsw.setSelection(etPsw.getText().toString().length());
        });

        tvForgetPsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes 1 so ForgetPswActivity opens in login-password mode.
                ForgetPswActivity.start(mActivity, 1);
            }
        });
    }

    //登录
    private void doLogin() {
        // The body holds the trimmed account and password text plus a fixed verifyToken of 0,
        // encoded by JsonPostUtil.getNormalBody.
        Map<String, Object> map = new HashMap<>();
        map.put("credentials", etAccount.getText().toString().trim());
        map.put("principal", etPsw.getText().toString().trim());
        map.put("verifyToken", 0);
        RetrofitClient.createApi(UserApi.class)
                .login(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<String>(rxManager) {
                    @Override
                    protected void onSuccess(String d) {
                        // Stores token_type and access_token concatenated in that order as the
                        // token, then the whole bean, then sets the login flag. LoginSuccess is
                        // posted last, so subscribers find the session already stored.
                        UserBean userBean = new Gson().fromJson(d, UserBean.class);
                        //保存token
                        DefaultSp.putToken(userBean.token_type + userBean.access_token);
                        //保存用户信息
                        StoreSp.saveUserBean(userBean);
                        DefaultSp.putIsLogin(true);
                        EventBus.getDefault().post(new MyEventBusBean.LoginSuccess());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Runs the base failure handling first, then also shows the server's
                        // message.
                        super.onFailure(message, code);
                        showMessage(message);
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // Closing here rather than in onSuccess means the screen finishes on any LoginSuccess it
        // receives, including its own.
        if (eventBusBean instanceof MyEventBusBean.LoginSuccess) {
            finish();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }
}
