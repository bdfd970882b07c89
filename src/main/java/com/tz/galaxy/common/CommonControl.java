package com.tz.galaxy.common;

import android.content.Context;

import com.base.core.config.BaseResponse;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.data.UserBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls shared by several screens: member info, WeChat payment and WeChat customer service.
 */
public class CommonControl {

    /**
     * Fetches the member, stores it in StoreSp, then hands it to callback (which may be null).
     */
    public static void getUserInfo(RxManager rxManager, BaseCallback<UserBean> callback) {
        saveUser(RetrofitClient.createApi(UserApi.class).memberInfo(), rxManager, callback);
    }

    /**
     * Changes one field of the member, e.g. key "nickName", and stores the member the server
     * answers with before calling back.
     */
    public static void updateUserInfo(String key, String value, BaseCallback<UserBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        saveUser(RetrofitClient.createApi(UserApi.class).updateUserInfo(map), new RxManager(), callback);
    }

    private static void saveUser(Observable<BaseResponse<UserBean>> request, RxManager rxManager,
                                 BaseCallback<UserBean> callback) {
        request.compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                        if (bean != null) {
                            StoreSp.saveUserBean(bean);
                        }
                        if (callback != null) {
                            callback.response(bean);
                        }
                    }
                });
    }

    /**
     * Pays the orders in the payment mini program. Its result comes back to WXEntryActivity as the
     * mini program's extMsg.
     */
    public static void wechatPay(Context context, String orderNumbers) {
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ServerConfig.WX_MINI_PROGRAM_ID;
        req.path = ServerConfig.WX_MINI_PROGRAM_PAY_PATH + "?orderNumbers=" + orderNumbers;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Opens the WeChat customer service chat.
     */
    public static void toWechatService(Context context) {
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = ServerConfig.WX_SERVICE_CORP_ID;
        req.url = ServerConfig.WX_SERVICE_URL;
        api.sendReq(req);
    }

    /**
     * Null, after telling the user, when WeChat is not installed.
     */
    private static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ServerConfig.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
            return null;
        }
        api.registerApp(ServerConfig.WX_APP_ID);
        return api;
    }
}
