/*
 * Handles WeChat Open SDK callbacks delivered to this activity: onCreate registers the configured
 * app ID and passes the launching intent to handleIntent, which calls back onReq or onResp. onReq
 * logs the extra text of a message shown from WeChat and then closes the activity. onResp posts a
 * mini program's returned string on the default EventBus and closes, and it also closes on any
 * send-message response. Other response types leave the activity open.
 */
package com.tz.galaxy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.common.utils.MyLogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.ServerConfig;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String APP_ID = ServerConfig.WX_APP_ID;//配置微信APPID
    private MyHandler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
    }

    /**
     * 初始化要使用的APPID等
     */
    private void register() {
        // The API object is created and registered before handleIntent, since handleIntent
        // dispatches the callbacks through it.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // Any exception from parsing the intent is only printed, so onCreate returns normally
            // and the activity may stay open with no callback.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        MyLogUtils.e("onReq = "+baseReq.getType());
        // The instanceof check keeps other request classes of this type from failing the cast.
        if(baseReq.getType()== ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX){
            //微信传给App的消息
            if(baseReq instanceof ShowMessageFromWX.Req){
                // The message's ext string is only logged here and is not forwarded anywhere.
                String extMsg  = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
                MyLogUtils.e("extInfo = "+extMsg);
            }
        }
        // The activity closes after every request, whatever its type.
        finish();
    }




    @Override
    public void onResp(BaseResp baseResp) {
        MyLogUtils.e("onReq = "+baseResp.getType());
        // Mini program responses are cast to WXLaunchMiniProgram.Resp without a check, so another
        // class with this type would throw ClassCastException.
        if(baseResp.getType()== ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            //小程序返回App时带回的结果
            String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            MyLogUtils.e("小程序返回结果=="+extMsg);
            // Subscribers receive the mini program's ext string wrapped in a WeChatPayStatus
            // event.
            EventBus.getDefault().post(new MyEventBusBean.WeChatPayStatus(extMsg));
            finish();
        }

        // Only a send-message response closes the activity here, whether or not errCode is ERR_OK.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                MyLogUtils.e("WXEntryActivity", ">>>errCode = "+baseResp.errCode);
                finish();
            }
        } else {
            // The switch handles only the send-message type, so other successful response types do
            // not close the activity.
            switch (baseResp.getType()) {
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    MyLogUtils.e("=======================================");
                    finish();
                    break;
            }
        }
    }
    private static class MyHandler  extends Handler {

        /**
         * The weak reference lets the activity be garbage-collected even while this handler is
         * still reachable.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity){
            wxEntryActivityWeakReference = new WeakReference<>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
