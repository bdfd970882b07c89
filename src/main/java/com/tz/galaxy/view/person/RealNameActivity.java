/*
 * Real-name verification form: the submit button becomes usable only when both the name and
 * ID-number fields hold non-blank text. A click sends both trimmed values as a JSON body to
 * UserApi.authentication. A non-null result is opened as a page in WebActivity and this screen
 * closes; a null result leaves the form open.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.example.common.utils.DefaultWacher;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证页面
 */
public class RealNameActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Plain launcher with no extras; the screen needs no input.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("实名认证");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Both watchers rerun checkBt after every edit, so the button state follows the current
        // contents of both fields.
        etName.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                checkBt();
            }
        });
        etNum.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                checkBt();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String num = etNum.getText().toString().trim();
                // Note the argument order: ID number first, then name, matching authentication's
                // parameters.
                authentication(num,name);
            }
        });
    }

    private void authentication(String num, String name) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("idCard", num);
        paramsMap.put("name", name);
        // Passes the request through RxHelper.handleResult and then RxHelper.requestWithDlg before
        // subscribing. The observer is built with rxManager, and only onSuccess is handled here.
        RetrofitClient.createApi(UserApi.class).authentication(JsonPostUtil.getNormalBody(paramsMap))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object resultBean) {
                        // A null result does nothing, so no page opens and the activity stays on
                        // screen.
                        if (null!=resultBean){
                            // the result is the URL of the verification page
                            String url = (String) resultBean;
                            WebActivity.startToWEBActivity(mActivity,url,"");
                            // Closes the form after launching the page, so going back does not
                            // return to it.
                            finish();
                        }
                    }
                });
    }

    /**
     * checkBt runs only from the text watchers, so the button's state before the first edit comes
     * from the layout. Whitespace-only input counts as empty: a name of "  " trims to "" and keeps
     * the button disabled.
     */
    private void checkBt() {
        btn.setEnabled(false);
        if (EmptyUtils.isNotEmpty(etName.getText().toString().trim()) &&
                EmptyUtils.isNotEmpty(etNum.getText().toString().trim())) {
            btn.setEnabled(true);
        }
    }
}
