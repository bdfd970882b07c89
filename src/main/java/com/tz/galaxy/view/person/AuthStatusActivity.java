/*
 * Shows the signed-in user's identity verification and e-contract signing states, and lets the
 * user move each one forward. On every onResume with a token present, CommonControl.getUserInfo
 * refreshes the user, and its callback fills both status rows from the UserBean stored in StoreSp.
 * The click listeners read that same stored bean. An unverified user is sent to RealNameActivity,
 * and a verified user with an unsigned contract triggers econtract, which opens the returned
 * address in WebActivity.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.example.common.widgets.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.StoreSp;
import com.tz.galaxy.common.ViewTools;
import com.tz.galaxy.data.UserBean;

public class AuthStatusActivity extends BaseActivity {
    @BindView(R.id.tv_name_status)
    TextView tvNameStatus;
    @BindView(R.id.view_name_auth)
    ConstraintLayout viewNameAuth;
    @BindView(R.id.tv_econtract_status)
    TextView tvEcontractStatus;
    @BindView(R.id.view_econtract)
    ConstraintLayout viewEcontract;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_card)
    TextView tvCard;

    /**
     * Launches with no extras; every value shown comes from the stored user.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AuthStatusActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume means that coming back from RealNameActivity or the contract web
        // page shows the new states. With no token nothing is fetched and the views keep what they
        // last showed.
        if (!DefaultSp.getUserTokenIsEmpty()) {
            CommonControl.getUserInfo(rxManager, userData -> {
                // The callback ignores its userData argument and reads the bean back from StoreSp.
                UserBean user = StoreSp.getUserBean();
                // Only 0 counts as unverified; any other authStatus shows the verified state with
                // the real name and ID number.
                if (user.authStatus == 0) {
                    tvNameStatus.setText("未认证");
                    // The arrow marks the row as tappable, and passing 0 in the other branch
                    // removes it, which matches the listener acting only while authStatus is 0.
                    ViewTools.setDrawableRight(tvNameStatus, R.mipmap.ic_arrow_right_black, mActivity);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                    tvCard.setVisibility(View.GONE);
                } else {
                    tvNameStatus.setText("已认证");
                    ViewTools.setDrawableRight(tvNameStatus, 0, mActivity);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    tvCard.setVisibility(View.VISIBLE);
                    tvName.setText(user.realName);
                    tvCard.setText(user.idCard);
                }
                // The contract row uses the same rule: 0 shows unsigned with an arrow, and any
                // other value shows signed without one.
                if (user.econtractSignStatus == 0) {
                    tvEcontractStatus.setText("未签署");
                    ViewTools.setDrawableRight(tvEcontractStatus, R.mipmap.ic_arrow_right_black, mActivity);
                } else {
                    tvEcontractStatus.setText("已签署");
                    ViewTools.setDrawableRight(tvEcontractStatus, 0, mActivity);
                }
            });
        }
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("认证状态");
    }

    /**
     * Requests a signing address behind a progress dialog; a non-null result is taken as a String
     * and opened in WebActivity with an empty title.
     */
    private void econtract() {
        RetrofitClient.createApi(UserApi.class).econtract()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object result) {
                        if (result != null) {
                            String url = (String) result;
                            WebActivity.startToWEBActivity(mActivity, url, "");
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        tvNameStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UserBean userData = StoreSp.getUserBean();
                if (userData.authStatus == 0) {
                    RealNameActivity.start(mActivity);
                }
            }
        });
        tvEcontractStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UserBean userData = StoreSp.getUserBean();
                // Signing needs verification first: an unverified user gets a prompt, a verified
                // user with econtractSignStatus 0 starts econtract, and an already signed user
                // gets no response.
                if (userData.authStatus == 0) {
                    showMessage("请先进行身份信息认证");
                } else {
                    if (userData.econtractSignStatus == 0) {
                        econtract();
                    }
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_auth_status;
    }
}
