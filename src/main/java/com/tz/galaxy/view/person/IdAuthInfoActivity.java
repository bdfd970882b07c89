/*
 * Shows the user's real-name verification status. initData fetches it through UserApi.getSenior
 * and caches the response in infoBean. When the response carries a verified record (getSer), the
 * name and ID number fields are filled and the button is relabelled. The button's click handler
 * reads the same cache: it retries the fetch when nothing has arrived yet, does nothing once the
 * user is verified, and otherwise opens RealNameActivity.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.ViewTools;
import com.tz.galaxy.data.AuthInfoBean;

public class IdAuthInfoActivity extends BaseActivity {

    /**
     * No extras are passed, so everything shown comes from the getSenior request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IdAuthInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {

    }

    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_goto_auth_1)
    TextView tvGotoAuth1;
    @BindView(R.id.view_1)
    ConstraintLayout view1;

    @Override
    public void initData() {
        getSenior();
    }

    @Override
    public void initListener() {
        tvGotoAuth1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A null infoBean means no request has succeeded yet, so the tap retries the fetch
                // instead of navigating.
                if (infoBean == null) {
                    getSenior();
                    return;
                }
                // A verified record means there is nothing left to do, so the tap is ignored.
                if (infoBean.getSer() != null) return;
                RealNameActivity.start(mActivity);

            }
        });
    }

    /**
     * Holds the last successful getSenior response and stays null until one arrives; it decides
     * which of the three click outcomes applies.
     */
    private AuthInfoBean infoBean;

    private void getSenior() {
        RetrofitClient.createApi(UserApi.class)
                .getSenior()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuthInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuthInfoBean data) {
                        infoBean = data;
                        // Only a verified record changes the UI. Without one, the layout defaults
                        // stay and infoBean is still set, so the next tap opens RealNameActivity.
                        if (data.getSer() != null) {
                            tvGotoAuth1.setText("已认证");
                            ViewTools.setDrawableRight(tvGotoAuth1, 0, mActivity);
                            tvRealName.setText(data.getSer().getReal_name());
                            tvIdNumber.setText(data.getSer().getId_card());
                        }
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_id_auth_info;
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        // Only forwards to the base handler; this screen reacts to no events itself.
        super.onEvent(eventBusBean);
    }
}
