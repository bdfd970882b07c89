/*
 * Lets a user change either the login password or the pay password, chosen by the int extra passed
 * to start. initUi sets the title and hints for the chosen kind, and initListener wires three
 * show/hide eye toggles and the commit button. Commit validates the three fields, then modifyPsw
 * sends the old and new password together with the type. On success the stored login state is
 * cleared, a Logout event is posted and the screen closes.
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
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.StoreSp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyPswActivity extends BaseActivity {
    @BindView(R.id.iv_psw_old)
    ImageView ivPswOld;
    @BindView(R.id.et_psw_old)
    EditText etPswOld;
    @BindView(R.id.view_psw_bg_old)
    View viewPswBgOld;
    @BindView(R.id.iv_eye_old)
    ImageView ivEyeOld;
    @BindView(R.id.iv_psw)
    ImageView ivPsw;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.view_psw_bg)
    View viewPswBg;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_psw_again)
    ImageView ivPswAgain;
    @BindView(R.id.et_psw_again)
    EditText etPswAgain;
    @BindView(R.id.view_psw_bg_again)
    View viewPswBgAgain;
    @BindView(R.id.iv_eye_again)
    ImageView ivEyeAgain;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    // 1: login password, otherwise: pay password
    private int type;

    /**
     * Each flag records whether its field currently shows plain text. All start false, matching
     * masked fields, and each flips on every tap of its eye icon.
     */
    private boolean showOldPsw = false;
    private boolean showNewPsw = false;
    private boolean showAgainPsw = false;

    /**
     * Launch helper. initUi reads the type back under the same "type" key, so the two keys must
     * stay in step.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ModifyPswActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // A missing extra gives 0, which falls into the pay-password branch below, so only an
        // explicit 1 selects the login-password texts.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            base_title.setDefalutTtitle("修改密码");
        } else {
            base_title.setDefalutTtitle("修改支付密码");
            etPswOld.setHint("请输入旧支付密码");
            etPsw.setHint("请输入新支付密码");
            etPswAgain.setHint("请确认新支付密码");
        }
    }

    @Override
    public void initListener() {
        // When plain text is showing, a tap returns the field to masked input; otherwise it
        // reveals the text. The icon swaps each time.
        ivEyeOld.setOnClickListener(v -> {
            if (showOldPsw) {
                showOldPsw = false;
                ivEyeOld.setImageResource(R.mipmap.ic_login_open_eye);
                etPswOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                showOldPsw = true;
                ivEyeOld.setImageResource(R.mipmap.ic_login_close_eye);
                etPswOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the display mode changes, so
            // typing continues after the last character.
            etPswOld.setSelection(etPswOld.getText().toString().length());
        });
        ivEye.setOnClickListener(v -> {
            if (showNewPsw) {
                showNewPsw = false;
                ivEye.setImageResource(R.mipmap.ic_login_open_eye);
                etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                showNewPsw = true;
                ivEye.setImageResource(R.mipmap.ic_login_close_eye);
                etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            etPsw.setSelection(etPsw.getText().toString().length());
        });
        ivEyeAgain.setOnClickListener(v -> {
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
        // Checks run in the order old, new, confirm, then equality. The first failure shows a
        // message and returns without sending any request. For example, new "abc12" and confirm
        // "abc13" pass the empty checks but stop at the equality test.
        tvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String oldPsw = etPswOld.getText().toString();
                if (StringUtils.isEmpty(oldPsw)) {
                    if (type == 1) {
                        showMessage("请输入旧密码");
                    } else {
                        showMessage("请输入旧支付密码");
                    }
                    return;
                }
                String newPsw = etPsw.getText().toString();
                if (StringUtils.isEmpty(newPsw)) {
                    if (type == 1) {
                        showMessage("请输入新密码");
                    } else {
                        showMessage("请输入新支付密码");
                    }
                    return;
                }
                String newPswAgain = etPswAgain.getText().toString();
                if (StringUtils.isEmpty(newPswAgain)) {
                    if (type == 1) {
                        showMessage("请输入确认密码");
                    } else {
                        showMessage("请输入确认支付密码");
                    }
                    return;
                }
                // This is an exact, case-sensitive comparison with no trimming, so a trailing
                // space makes the two values differ.
                if (!newPsw.equals(newPswAgain)) {
                    showMessage("输入的新密码与确认密码不一致，请检查");
                    return;
                }
                modifyPsw();
            }
        });
    }

    /**
     * Reads the field texts again instead of reusing the values validated in the click handler.
     * The type sent is the same value that picked the screen texts.
     */
    private void modifyPsw() {
        Map<String, Object> param = new HashMap<>();
        param.put("newPassword", etPsw.getText().toString());
        param.put("oldPassword", etPswOld.getText().toString());
        param.put("type", type);
        // The call passes through RxHelper's result and dialog transformers before it reaches
        // BaseObserver, which is tied to rxManager. Only onSuccess is overridden, so failures get
        // BaseObserver's own handling.
        RetrofitClient.createApi(UserApi.class)
                .updatePwd(param)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object response) {
                        // After a successful change the user is logged out locally and this screen
                        // closes. Nothing here opens a login screen.
                        showMessage("修改成功，请重新登录");
                        loginOut();
                        finish();
                    }
                });
    }

    /**
     * Clears the login flag, the token and the cached user before posting Logout. A subscriber
     * that reads these stores when the event arrives therefore sees the logged-out values.
     */
    private void loginOut() {
        DefaultSp.putIsLogin(false);
        DefaultSp.putToken("");
        StoreSp.saveUserBean(null);
        EventBus.getDefault().post(new MyEventBusBean.Logout());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_psw;
    }

    @Override
    public void initData() {

    }
}
