/*
 * Shows the user's shipping addresses loaded from the server and lets the user add, edit, delete
 * or set a default address. The list reloads on every onResume, on pull-to-refresh and after a
 * successful delete or default change, so returning from the add or edit screen shows fresh data.
 * In select mode a row tap hands the tapped address back through setResult with code 1000 and
 * closes the screen. initUi must create the adapter before initListener attaches child-click
 * handling to it.
 */
package com.tz.galaxy.view.person.adress;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.widgets.CommonDailog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.common.CommonControl;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.data.AddressBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址
 */
public class AddressManageActivity extends BaseActivity {

    @BindView(R.id.base_smart)
    SmartRefreshLayout base_smart;
    @BindView(R.id.bt_new)
    LinearLayout btNew;

    @BindView(R.id.base_list)
    RecyclerView base_list;

    @BindView(R.id.bt_add)
    Button btAdd;

    AddressAdapter adressAdapter;
    /**
     * Read from the launching intent; true turns row taps into picking an address.
     */
    boolean isSelect;
    /**
     * The caller's current choice, or null; after each reload it is used to flag the matching row.
     */
    AddressBean selected;

    @Override
    public int getContentLayout() {
        return R.layout.activity_adress_manage;
    }

    /**
     * 提供给外部调起 选择地址
     */
    public static void toAdressManageActivity(Activity mActivity, boolean isSelect, AddressBean addressBean) {
        Intent intent = new Intent(mActivity, AddressManageActivity.class);
        intent.putExtra("isSelect", isSelect);
        intent.putExtra("addressBean", addressBean);
        mActivity.startActivityForResult(intent, 100);
    }

    /**
     * 提供给外部调起 选择地址
     */
    public static void toAdressManageActivity(Activity mActivity, boolean isGift, int goodsid) {
        Intent intent = new Intent(mActivity, AddressManageActivity.class);
        intent.putExtra("isSelect", true);
        intent.putExtra("isGift", isGift);
        intent.putExtra("vipId", goodsid);
        mActivity.startActivity(intent);
    }

    @Override
    public void initUi() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        selected = (AddressBean) getIntent().getSerializableExtra("addressBean");
        // Stays hidden until the first load; getAddressList then shows either the list or the
        // empty-state view.
        base_smart.setVisibility(View.GONE);
        if (!isSelect) {
            base_title.setDefalutTtitle("收货地址");
        } else {
            base_title.setDefalutTtitle("选择收货地址");
        }
        adressAdapter = new AddressAdapter(isSelect);
        base_list.setLayoutManager(new LinearLayoutManager(mActivity));
        if (isSelect) {
            // Only in select mode does a row tap return its bean; otherwise rows react only to
            // their child views.
            adressAdapter.setOnItemClickListener((adapter, view, position) -> {
                AddressBean addressBean = adressAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("addressBean", addressBean);
                mActivity.setResult(1000, intent);
                finish();
            });
        }
        base_list.setAdapter(adressAdapter);
    }

    @Override
    public void initData() {
    }



    @Override
    public void initListener() {
        // Pull-to-refresh reruns the list request, and that request's onComplete stops the refresh
        // indicator.
        base_smart.setOnRefreshListener(refreshLayout -> getAddressList());
        /**
         * item子控件点击事件
         */
        adressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bean is looked up by position at click time, so it matches the data from the
            // latest setNewData.
            AddressBean addressBean = adressAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_del:
                    deleteAddress(addressBean);
                    break;
                case R.id.img_edit:
                    AddAddressActivity.toAddAdressActivity(mActivity, addressBean);

                    break;
                // Tapping either the check icon or the default label makes this address the
                // default.
                case R.id.img_check:
                case R.id.tv_default:
                    setDefault(addressBean);
                    break;
            }
        });
    }


    @OnClick({R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                startActivity(new Intent(mActivity, AddAddressActivity.class));
                break;
        }
    }

    /**
     * 获取地址列表
     */
    public void getAddressList() {
        // Fetches the addresses, unwraps them through RxHelper.handleResult and puts them into the
        // adapter; rxManager is handed to the observer.
        RetrofitClient.createApi(UserApi.class)
                .addressList()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AddressBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AddressBean> response) {
                        // An empty response hides the list and the bottom add button and shows the
                        // btNew empty-state view.
                        if (EmptyUtils.isEmpty(response)) {
                            //地址是空的
                            btAdd.setVisibility(View.GONE);
                            base_smart.setVisibility(View.GONE);
                            btNew.setVisibility(View.VISIBLE);
                        } else {
                            //当前有地址
                            if (selected != null) {
                                // Example: with selected addrId 5 and response ids 3 and 5, row 5
                                // is flagged selected and posted as UpdateAddress, so subscribers
                                // get the fresh copy, and row 3 is unflagged.
                                for (AddressBean addressBean : response) {

                                    if (addressBean.getAddrId() == selected.getAddrId()) {
                                        EventBus.getDefault().post(new MyEventBusBean.UpdateAddress(addressBean));
                                        addressBean.setSelect(true);
                                    } else {
                                        addressBean.setSelect(false);
                                    }
                                }
                            }
                            base_smart.setVisibility(View.VISIBLE);
                            btAdd.setVisibility(View.VISIBLE);
                            btNew.setVisibility(View.GONE);
                        }
                        // Runs in both branches, so an empty response also clears the rows from
                        // the previous load.
                        adressAdapter.setNewData(response);
                    }





                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the refresh animation when the request completes; this also runs
                        // after reloads that were not started by a pull.
                        base_smart.finishRefresh();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list after AddAddressActivity returns, since that screen is
        // started without a result callback.
        getAddressList();
    }

    /**
     * 删除地址
     */
    public void deleteAddress(AddressBean addressBean) {
        CommonDailog dailog = new CommonDailog(mActivity);
        dailog.show();
        dailog.setTitle("温馨提示", "是否删除该地址?");
        dailog.setLeft("取消");
        dailog.setRight("确定");
        // Cancel only dismisses the dialog; confirm sends the delete by addrId.
        dailog.setListener(new CommonDailog.CommonListener() {
            @Override
            public void left() {
                dailog.dismiss();
            }

            @Override
            public void right() {
                RetrofitClient.createApi(UserApi.class)
                        .deleteAddress(addressBean.getAddrId())
                        .compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object response) {
                                // After deletion the list is reloaded and user info is requested
                                // again through CommonControl.
                                showMessage("地址删除成功");
                                getAddressList();
                                CommonControl.getUserInfo(rxManager, null);
                            }
                        });
            }
        });
        dailog.show();
    }

    /**
     * 设置默认
     */
    public void setDefault(AddressBean addressBean) {
        // Marks the address as default on the server; on success it reloads the list and sets
        // commonAddr 1 on the local bean.
        RetrofitClient.createApi(UserApi.class)
                .defaultAddress(addressBean.getAddrId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object response) {
                        showMessage("设置成功");
                        getAddressList();
                        addressBean.setCommonAddr(1);
                    }
                });
    }

    @OnClick(R.id.bt_add)
    public void onViewClicked() {
        // Same as the tv_add_address case: opens AddAddressActivity with no address passed.
        startActivity(new Intent(mActivity, AddAddressActivity.class));
    }
}
