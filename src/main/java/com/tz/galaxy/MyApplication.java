/*
 * Sets up the app process. attachBaseContext, which Android calls before onCreate, stores the raw
 * context for DefaultSp, wraps it with the chosen locale and installs MultiDex. onCreate publishes
 * the singleton and configures shared UI defaults, the common library with BASE_URL, toasts, the
 * stored version code and the app language. Configuration changes reapply the language.
 */
package com.tz.galaxy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;

import androidx.multidex.MultiDex;

import com.base.core.LocalManageUtil;
import com.base.core.config.DefaultSp;
import com.base.core.ui.BaseCore;
import com.example.common.bean.ComCore;
import com.example.common.bean.ComInitBuilder;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.MyLogUtils;
import com.hjq.toast.ToastUtils;
import com.tz.galaxy.widget.ToastWhiteCornerStyle;

public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLogUtils.i("---------------------onCreate");
        instance = this;
        // Colors and images stored in BaseCore's static fields; the title colors are hex strings,
        // the others resource ids.
        BaseCore.barColor = R.color.color_FFFFFF;
        BaseCore.titleColor = "#333333";
        BaseCore.backImg = R.mipmap.icon_back_black;
        BaseCore.emptyImg = R.mipmap.img_empty_msg;
        BaseCore.barColorBlack = R.color.background_black;
        BaseCore.titleColorBlack = "#FFFFFF";
        BaseCore.backImgBlack = R.mipmap.ic_back_white;
        BaseCore.emptyImgBlack = R.mipmap.img_empty_msg;
        BaseCore.barColorGrey = R.color.background;
        BaseCore.titleColorGrey = "#F5F5F5";

        //注意配置BASE_URL地址
        ComCore.init(this,new ComInitBuilder().setBaseUrl(BuildConfig.BASE_URL).creat());

        //初始化吐司
        ToastUtils.init(this);
        ToastUtils.setGravity(Gravity.BOTTOM,0,0);
        ToastUtils.initStyle(new ToastWhiteCornerStyle(this));
        //记录当前版本号
        DefaultSp.putVersionCode(DeviceUtils.getVersionCode(this));
        //初始化多语言变量
        LocalManageUtil.setApplicationLanguage(getApplicationContext());

    }

    @Override
    protected void attachBaseContext(Context mContext) {
        MyLogUtils.i("---------------------attachBaseContext");
        DefaultSp.mContext = mContext;
        LocalManageUtil.saveSystemCurrentLanguage(mContext);
        // setLocal's result, not mContext itself, becomes the base context; MultiDex.install
        // follows super.attachBaseContext because it needs the base context attached.
        super.attachBaseContext(LocalManageUtil.setLocal(mContext));
        //解决方法数限制问题：增加Multidex支持
        MultiDex.install(this);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalManageUtil.onConfigurationChanged(getApplicationContext());
    }
}
