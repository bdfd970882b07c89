/*
 * Runs a password-reset screen for either the login password or the payment password, chosen by
 * the int extra "type" read in initUi. The user first asks for an SMS code using the phone number,
 * then fills in account, phone, code and the new password twice. The commit listener checks these
 * fields in order and stops at the first empty or mismatched one. modifyPsw then sends the form,
 * and on success loginOut wipes the stored session and broadcasts a logout before the screen
 * closes. The shared type field drives the title, hints, prompts and request body.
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
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.widget.IdentifyCodeTool;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ForgetPswActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_psw_again)
    EditText etPswAgain;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_eye_again)
    ImageView ivEyeAgain;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_psw)
    ImageView ivPsw;
    @BindView(R.id.iv_psw_again)
    ImageView ivPswAgain;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.view_account_bg)
    View viewAccountBg;
    @BindView(R.id.view_code_bg)
    View viewCodeBg;
    @BindView(R.id.view_phone_bg)
    View viewPhoneBg;
    @BindView(R.id.view_psw_bg)
    View viewPswBg;
    @BindView(R.id.view_psw_bg_again)
    View viewPswBgAgain;

    /**
     * Each flag records whether its password field is shown as plain text. The eye listeners flip
     * it on every tap and choose the icon and transformation from its old value.
     */
    private boolean showNewPsw = false;
    private boolean showAgainPsw = false;


    /**
     * Set once in initUi from the launch intent. 1 selects login-password mode, and any other
     * value, including the default 0 when the extra is absent, selects payment-password mode. It
     * is also sent to the server as "type".
     */
    private int type;

    /**
     *
     * @param type  1 登录密码  其他 支付密码
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, ForgetPswActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    public void initData() {




    }

    @Override
    public void initUi() {
        // LoginActivity launches with 1, so that path only sets the title and keeps the layout's
        // own hints.
        type = getIntent().getIntExtra("type",0);
        if(type==1){
            base_title.setDefalutTtitle("忘记密码");
        }else{
            base_title.setDefalutTtitle("忘记支付密码");
            etPsw.setHint("请输入新支付密码");
            etPswAgain.setHint("请确认新支付密码");
        }
    }

    @Override
    public void initListener() {

        // Toggles the new-password field. For example, with showNewPsw false, a tap sets it true
        // and switches to HideReturnsTransformationMethod, which shows the characters.
        ivEye.setOnClickListener(v-> {
                if (showNewPsw) {
                    showNewPsw = false;
                    ivEye.setImageResource(R.mipmap.ic_login_open_eye);
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showNewPsw = true;
                    ivEye.setImageResource(R.mipmap.ic_login_close_eye);
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text, since replacing the transformation
                // method can move it.
                etPsw.setSelection(etPsw.getText().toString().length());
        });
        // Same toggle for the confirmation field, with its own flag so the two fields are shown or
        // hidden independently.
        ivEyeAgain.setOnClickListener(v-> {
                if (showAgainPsw) {
                    showAgainPsw = false;
                    ivEyeAgain.setImageResource(R.mipmap.ic_login_open_eye);
                    etPswAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showAgainPsw = true;
                    ivEyeAgain.setImageResource(R.mipmap.ic_login_close_eye);
                    etPswAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                etPswAgain.setSelection(etPswAgain.getText().toString().length());
        });

       tvGetCode.setOnClickListener(new NoDoubleClickListener() {
           @Override
           public void onNoDoubleClick(View v) {
                // Only an empty phone field is rejected here; any other text is sent as entered.
                if(StringUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                }else{
                    doGetCode();
                }
           }
       });

       tvCommit.setOnClickListener(new com.example.common.widgets.NoDoubleClickListener() {
           @Override
           public void onNoDoubleClick(View v) {
               // Checks run in a fixed order: account, phone, code, new password, confirmation,
               // then equality. Each failure shows one message and returns, so only the first
               // problem is reported.
               if(StringUtils.isEmpty(etAccount.getText().toString())){
                   showMessage("请输入账户名");
                   return;
               }
               if(StringUtils.isEmpty(etPhone.getText().toString())) {
                   showMessage("请输入手机号");
                   return;
               }
               if(StringUtils.isEmpty(etCode.getText().toString())) {
                   showMessage("请输入手机验证码");
                   return;
               }
               String newPsw = etPsw.getText().toString();
               if(StringUtils.isEmpty(newPsw)) {
                   if(type==1) {
                       showMessage("请输入新密码");
                   }else{
                       showMessage("请输入新支付密码");
                   }
                   return;
               }
               String newPswAgain = etPswAgain.getText().toString();

               if(StringUtils.isEmpty(newPswAgain)) {
                   if(type==1) {
                       showMessage("请输入确认密码");
                   }else{
                       showMessage("请输入确认支付密码");
                   }
                   return;
               }
               // Exact comparison on untrimmed text, so "abc " and "abc" count as different.
               if(!newPsw.equals(newPswAgain)){
                   showMessage("输入的新密码与确认密码不一致，请检查");
                   return;
               }

              modifyPsw();
           }
       });


    }

    //修改密码
    private void modifyPsw() {
        // The map is passed to findPwd as is, while doGetCode wraps its map with
        // JsonPostUtil.getNormalBody.
        Map<String,Object> map =new HashMap<>();
        map.put("userName",etAccount.getText().toString());
        map.put("code",etCode.getText().toString());
        map.put("userMobile",etPhone.getText().toString());
        map.put("newPassword",etPsw.getText().toString());
        map.put("type",type);
        RetrofitClient.createApi(UserApi.class)
                .findPwd(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object d) {
                        // The session is cleared before finish(), so the next screen finds no
                        // login flag or token.
                        showMessage("修改成功，请重新登录");
                        loginOut();
                        finish();
                    }
                });

    }


    private void doGetCode() {
        // Sends only the phone number and a fixed type of 5.
        Map<String,Object> map =new HashMap<>();
        map.put("mobile",etPhone.getText().toString());
        map.put("type",5);
        RetrofitClient.createApi(UserApi.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object d) {
                        showMessage("验证码已经发送到您的手机");
                        // The countdown starts only after the server accepts the request; a failed
                        // request does not start it.
                        IdentifyCodeTool.startCountDown(tvGetCode);
                    }
                });


    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forget_psw;
    }

    /**
     *  退出登录
     */
    private void loginOut() {
        // Clears the flag, token and cached user before posting Logout, so a subscriber reading
        // these stores on that event already sees the logged-out state.
        DefaultSp.putIsLogin(false);
        DefaultSp.putToken("");
        StoreSp.saveUserBean(null);
        EventBus.getDefault().post(new MyEventBusBean.Logout());
    }
}
