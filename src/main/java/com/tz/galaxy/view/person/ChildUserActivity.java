/*
 * Lists the user's sub-accounts and lets each one's balance be collected into the main account.
 * BaseListActivity gets the adapter from getAdapter, which also sets the title, the colours and
 * the row click handler, and it calls loadListData to fetch the rows. A row's edit button opens a
 * password dialog and then a confirm dialog. After that, transfer posts the row's full
 * assetsAmount, and a success reloads the list.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.data.ChildUserBean;
import com.tz.galaxy.dialog.CommonTipDialog;
import com.tz.galaxy.dialog.VerifyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildUserActivity extends BaseListActivity {
    private ChildUserAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChildUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("子账号管理");
        base_group.setBackgroundColor(getResources().getColor(R.color.background));
        titlebar.setTitleBgColor(getResources().getColor(R.color.background));
        mAdapter = new ChildUserAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is captured when the row is tapped, so a reload before confirming still
            // transfers that row's amount and name.
            ChildUserBean item = mAdapter.getItem(position);
            // A new dialog is built on every tap and kept in the field so the confirm callback can
            // dismiss it after starting the transfer.
            verifyDialog = new VerifyDialog(mActivity, "", "支付密码", new VerifyDialog.OnClick() {
                @Override
                public void onClick(String s) {
                    CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
                    tipDialog.show();
                    tipDialog.setInfoTxt("确认归集吗？");
                    tipDialog.setContinueTxt("确定");
                    // The transfer starts only after this second confirmation, using the password
                    // s entered in the first dialog.
                    tipDialog.setOnClick(() -> {
                        transfer(item.assetsAmount, s, item.userName);
                        verifyDialog.dismiss();
                    });
                    tipDialog.setGiveUpTxt("取消");
                }
            });
            verifyDialog.show();
            verifyDialog.setBtnText("确认归集");
        });
        return mAdapter;
    }

    VerifyDialog verifyDialog;

    /**
     * Sends a collect transfer with coinId 1 that names the sub-account in transferUserName; the
     * amount is the string the list returned, sent unchanged.
     */
    final void transfer(String amount, String pass, String name) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("amount", amount);
        paramsMap.put("isCollect", true);
        paramsMap.put("payPassWord", pass);
        paramsMap.put("coinId", 1);
        paramsMap.put("transferUserName", name);
        RetrofitClient.createApi(UserApi.class).transfer(paramsMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object response) {
                        showMessage("归集成功");
                        // Marks the reload as a refresh before fetching the list again.
                        isRefresh = true;
                        loadListData();
                    }
                });
    }

    @Override
    public void loadListData() {
        RetrofitClient.createApi(UserApi.class).childUserList()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ChildUserBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ChildUserBean> listData) {
                        // The whole list arrives in one call; setNewData on the adapter also
                        // restarts its countdown timer for these rows.
                        setEnd(listData);
                        mAdapter.setNewData(listData);
                    }
                });
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timer and its queued messages so no tick outlives the screen.
        if (null != mAdapter) {
            mAdapter.destroy();
        }
    }
}
