/*
 * Runs the sign-up screen. The user fills in account, login password, phone, verification code,
 * pay password, invitation code and inviter UID, and must tick the agreement box. The code button
 * asks the server to send a code to the entered phone and starts a countdown on the button. The
 * register button validates every field, then sends them all in one request body built by
 * JsonPostUtil. A successful registration stores the token and user, marks the app logged in and
 * posts LoginSuccess, and onEvent closes this screen when that event arrives.
 */
package com.tz.galaxy.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebOtherActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.google.gson.Gson;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.ServerConfig;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.data.UserBean;
import com.tz.galaxy.widget.IdentifyCodeTool;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_guide)
    View viewGuide;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.view_account_bg)
    View viewAccountBg;
    @BindView(R.id.iv_psw)
    ImageView ivPsw;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.view_psw_bg)
    View viewPswBg;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_phone_bg)
    View viewPhoneBg;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.view_code_bg)
    View viewCodeBg;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_psw_pay)
    ImageView ivPswPay;
    @BindView(R.id.et_psw_pay)
    EditText etPswPay;
    @BindView(R.id.view_psw_bg_pay)
    View viewPswBgPay;
    @BindView(R.id.iv_eye_pay)
    ImageView ivEyePay;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.view_invite_bg)
    View viewInviteBg;
    @BindView(R.id.iv_invite_uid)
    ImageView ivInviteUid;
    @BindView(R.id.et_invite_uid)
    EditText etInviteUid;
    @BindView(R.id.view_invite_uid_bg)
    View viewInviteUidBg;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * isAgree gates registration and starts false, so the box must be tapped once before register
     * can go ahead. The two show flags track whether each password field is shown as plain text.
     */
    private boolean isAgree = false;
    private boolean isPswShow = false;
    private boolean isPayPswShow = false;

    /**
     * Takes no extras; nothing on this screen depends on how it was launched.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // The shared title bar is hidden, and back navigation comes from ivBack instead.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // Passes each view's current text, a phrase from that text and main_color to
        // UIUtils.setColorSpanAtColor to highlight the phrase.
        UIUtils.setColorSpanAtColor(tvLogin, tvLogin.getText().toString(), "立即登录", getResources().getColor(R.color.main_color));
        UIUtils.setColorSpanAtColor(tvAgreement, tvAgreement.getText().toString(), "《用户协议》", getResources().getColor(R.color.main_color));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Tapping the eye while the text is shown masks it again; otherwise the tap reveals the
        // text. The icon swaps each time.
        ivEye.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isPswShow) {
                    isPswShow = false;
                    ivEye.setImageResource(R.mipmap.ic_login_open_eye);
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isPswShow = true;
                    ivEye.setImageResource(R.mipmap.ic_login_close_eye);
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display change.
                etPsw.setSelection(etPsw.getText().toString().length());
            }
        });
        // Same toggle for the pay password, with its own flag so the two fields switch
        // independently.
        ivEyePay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isPayPswShow) {
                    isPayPswShow = false;
                    ivEyePay.setImageResource(R.mipmap.ic_login_open_eye);
                    etPswPay.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isPayPswShow = true;
                    ivEyePay.setImageResource(R.mipmap.ic_login_close_eye);
                    etPswPay.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                etPswPay.setSelection(etPswPay.getText().toString().length());
            }
        });
        // Fields are checked top to bottom and only for emptiness; the first empty one shows its
        // message and stops. With account and password filled but phone and code empty, only the
        // phone message appears. Agreement is checked last, so an unticked box is reported only
        // once every field is filled.
        tvRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtils.isEmpty(etAccount.getText().toString())) {
                    showMessage("请输入账号");
                    return;
                }
                if (StringUtils.isEmpty(etPsw.getText().toString())) {
                    showMessage("请输入登陆密码");
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    showMessage("请输入手机验证码");
                    return;
                }
                if (StringUtils.isEmpty(etPswPay.getText().toString())) {
                    showMessage("请输入支付密码");
                    return;
                }
                if (StringUtils.isEmpty(etInvite.getText().toString())) {
                    showMessage("请输入邀请码");
                    return;
                }
                if (StringUtils.isEmpty(etInviteUid.getText().toString())) {
                    showMessage("请输入直接邀请UID");
                    return;
                }
                if (!isAgree) {
                    showMessage("请阅读并同意《用户协议》");
                    return;
                }
                doRegister();
            }
        });
        // Both this link and the back icon only finish, which returns to the previous activity in
        // the back stack.
        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Only the phone field is required here, and its format is not checked before the request.
        tvGetCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                doGetCode();
            }
        });
        // Flips the agreement flag and its icon. Only the register check reads the flag.
        ivCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isAgree) {
                    isAgree = false;
                    ivCheck.setImageResource(R.mipmap.ic_check_empty);
                } else {
                    isAgree = true;
                    ivCheck.setImageResource(R.mipmap.ic_check_ok);
                }
            }
        });
        // Uses a plain click listener, unlike the others. Opens the page at
        // ServerConfig.USER_AGREEMENT in a web screen with a fixed title.
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebOtherActivity.startToWEBActivity(mActivity,
                        ServerConfig.USER_AGREEMENT, "示例平台用户协议");
            }
        });
    }

    /**
     * Sends the typed phone number with a fixed type value. The countdown starts only after the
     * server reports success, so a failed request starts no countdown.
     */
    private void doGetCode() {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", etPhone.getText().toString());
        param.put("type", 1);
        RetrofitClient.createApi(UserApi.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(param))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object response) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startCountDown(tvGetCode);
                    }
                });
    }

    /**
     * Reads every field at request time, including the code, and adds fixed numeric values
     * alongside the typed ones.
     */
    private void doRegister() {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", etPhone.getText().toString());
        param.put("registerOrBind", 1);
        param.put("validCode", etCode.getText().toString());
        param.put("appType", 5);
        param.put("password", etPsw.getText().toString());
        param.put("payPassword", etPswPay.getText().toString());
        param.put("userName", etAccount.getText().toString());
        param.put("invitationCode", etInvite.getText().toString());
        param.put("invitationUid", etInviteUid.getText().toString());
        param.put("validateType", 1);
        RetrofitClient.createApi(UserApi.class)
                .register(JsonPostUtil.getNormalBody(param))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<String>(rxManager) {
                    @Override
                    protected void onSuccess(String response) {
                        // The response is a JSON string parsed into UserBean. The stored token is
                        // token_type and access_token joined with no separator; for example, "T"
                        // and "123" give "T123".
                        UserBean userBean = new Gson().fromJson(response, UserBean.class);
                        DefaultSp.putToken(userBean.token_type + userBean.access_token);
                        // The user and the login flag are saved before LoginSuccess is posted, so
                        // subscribers see the new session when the event arrives. This method does
                        // not finish the screen itself.
                        StoreSp.saveUserBean(userBean);
                        DefaultSp.putIsLogin(true);
                        EventBus.getDefault().post(new MyEventBusBean.LoginSuccess());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        showMessage(msg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills this class's @BindView fields after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onEvent(EventBusBean baseBean) {
        super.onEvent(baseBean);
        if (baseBean instanceof MyEventBusBean.LoginSuccess) {
            finish();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }
}
