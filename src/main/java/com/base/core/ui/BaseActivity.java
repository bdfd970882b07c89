/*
 * Provides an abstract base screen that builds a fixed frame (status-bar strip, shared title bar
 * and content slot), fills the slot with the subclass layout, and then hands control to the
 * subclass through initUi, initData and initListener, in that order, from onCreate. Boolean hooks
 * that subclasses override (blackTitle, greyTitle, setStatusbarTransparent, setStatusbarGrey,
 * needMvp) are read during onCreate, so they must not depend on state set later. Each screen is
 * added to ActivityHandler and registered with EventBus on create, and is removed, unregistered,
 * unbound and has its Rx work cancelled in onDestroy. It also provides shared helpers: toasts,
 * starting screens, a login-expired dialog, status-bar styling and a click-debounce check.
 */
package com.base.core.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.core.EmptyUtils;
import com.base.core.LocalManageUtil;
import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.base.core.ui.mvp.BaseModel;
import com.base.core.ui.mvp.BasePresenter;
import com.base.core.ui.mvp.BaseView;
import com.base.core.ui.mvp.TUtil;
import com.base.core.widget.BaseTitleBar;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.fastbase.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T and E are the presenter and model types, and are only filled in when needMvp returns true;
 * otherwise mPresenter and mModel stay null.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends SwipeBackActivity implements BaseView {
    /**
     * Holds this screen typed as the base class, so that anonymous listeners below can pass it as
     * the Context.
     */
    public BaseActivity mActivity;
    public final String TAG = this.getClass().getSimpleName();
    public BaseTitleBar base_title;
    public E mModel;
    public FrameLayout fl_bar;
    public RxPermissions mRxPermissions;
    public T mPresenter;
    public FrameLayout fl_content;
    public RxManager rxManager;
    public LinearLayout llParent;
    private Unbinder mUnbinder;
    /**
     * Keeps the single login-expired dialog so that repeated calls can see that it is already
     * showing.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before anything below reads it, because RxPermissions and the dialog builder
        // both take mActivity.
        mActivity = this;
        ActivityHandler.getInstance().addActivity(this);
        // Registration happens before any views exist, so onEvent can be called as soon as an
        // event is posted on the main thread.
        EventBus.getDefault().register(this);
        // The shared frame layout goes in first; every findViewById below looks up ids from it,
        // not from the subclass layout.
        setContentView(R.layout.activity_base);
        base_title = findViewById(R.id.base_title);
        if (blackTitle()) {
            base_title.setTitleColorBlack();
        }
        if (greyTitle()) {
            base_title.setTitleColorGrey();
        }
        fl_content = findViewById(R.id.fl_content);
        llParent = findViewById(R.id.llParent);
        fl_bar = findViewById(R.id.fl_bar);
        // Needs fl_bar to be found already, because every branch passes it to ImmersionBar as the
        // status bar view.
        initImmersionBar();
        // A layout id of 0 means there is no subclass layout, and the content slot stays empty.
        if (getContentLayout() != 0) {
            View view = LayoutInflater.from(this).inflate(getContentLayout(), null);
            fl_content.addView(view);
        }
        if (needMvp()) {
            // Presenter and model are created only when needMvp is overridden to return true; the
            // null check below allows for a missing result.
            mPresenter = TUtil.getT(this, 0);    //初始化 mPresenter
            mModel = TUtil.getT(this, 1);    //初始化 mModel
            {
                if (this.mPresenter != null) {
                    this.mPresenter.mContext = this;
                }
            }
            // Runs after the presenter has its context, so a subclass can link mPresenter and
            // mModel here.
            initPresenter();    //绑定presenter和model
        }
        // Binding happens after the subclass layout was added to fl_content, so ButterKnife can
        // find those views; unbinding is done in onDestroy.
        mUnbinder = ButterKnife.bind(this); //绑定ButterKnife
        mRxPermissions = new RxPermissions(mActivity);
        rxManager = new RxManager(); //管理rxjava，统一销毁
        mRxPermissions.setLogging(true); //Must be true if you want to get logcat logs for RxPermissions
        // The value from setStatusBarCorlor is used as a color resource id here and must name a
        // color resource.
        fl_bar.setBackgroundColor(getResources().getColor(setStatusBarCorlor()));
        initUi();
        initData();
        initListener();

        // 实现Activity的侧滑返回，并设置返回方向为左边缘
        getSwipeBackLayout().setEdgeTrackingEnabled(
                SwipeBackLayout.EDGE_LEFT);
    }


    /**
     * Chooses among the three BaseCore bar colors; blackTitle takes priority over greyTitle, and
     * when both are false the default barColor is used.
     */
    public int setStatusBarCorlor() {
        int color;
        if (blackTitle()) {
            color = BaseCore.barColorBlack;
        } else if (greyTitle()) {
            color = BaseCore.barColorGrey;
        } else {
            color = BaseCore.barColor;
        }
        return color;
    }

    public abstract int getContentLayout();

    protected void initPresenter() {
    }

    /**
     * body:所有订阅, 在主线程(UI线程)接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean message) {
    }

    /**
     * Activity界面销毁时调用,一般用于释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHandler.getInstance().removeActivityNotFinish(this);
        // ButterKnife returns Unbinder.EMPTY when there is nothing to bind, so unbind is only
        // called on a real binding.
        if (mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        EventBus.getDefault().unregister(this);//注销EventBus事件
        if (rxManager != null) {
            rxManager.unSubscribe();
        }
    }


    /**
     * 登录失效提示
     */
    public void showLoginInvalidDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                // On one of the two screens named here with no stored token, the user is not
                // logged in yet, so no dialog is shown; with a token the dialog still appears.
                if (ActivityHandler.getInstance().getTopActivityName().equals("com.tz.galaxy.WelcomeActivity") || ActivityHandler.getInstance().getTopActivityName().equals("com.tz.galaxy.view.login.LoginActivity")) {
                    if (EmptyUtils.isEmpty(DefaultSp.getToken())) {
                        return;
                    }
                }
                // Stops a second dialog from stacking when several requests fail together; a
                // dismissed dialog no longer counts as showing.
                if (alertDialog != null && alertDialog.isShowing()) {
                    return;
                }
                alertDialog = new AlertDialog.Builder(mActivity)
                        .setMessage("登录失效")
                        .setCancelable(false)
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                // Only the first back press is consumed; repeats fall through, but
                                // the dialog is already non-cancelable.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    return true;//true,阻止系统进一步处理该按键
                                }
                                return false;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the login flag and the token before opening the login
                                // screen, so the screen checks above see the user as logged out.
                                DefaultSp.putIsLogin(false);
                                DefaultSp.putToken("");
                                Intent intent = new Intent();
                                intent.setClassName(mActivity, "com.tz.galaxy.view.login.LoginActivity");
                                startActivity(intent);
                                alertDialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
                // AlertDialog gives back its buttons only after show, so the color is applied
                // last.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#e94240"));
            }
        });
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * 显示 错误信息
     */
    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 开启新的Activity
     */
    public void startNewActivity(Class<?> clz) {
        startActivity(new Intent(mActivity, clz));
    }

    /**
     * 开启新的Activity
     */
    public void startNewActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 使用默认配置
     */
    @Override
    public Resources getResources() {
        // Every call resets the shared Resources configuration to Configuration defaults (for
        // example, font scale 1) before returning it, so text size does not follow the system
        // font-size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void initImmersionBar() {
        // The black title gets a solid bar color. The grey title and both default styles differ
        // only in transparency and font darkness, which come from setStatusbarTransparent and
        // setStatusbarGrey.
        if (blackTitle() || greyTitle()) {
            if (blackTitle()) {
                ImmersionBar.with(this)
                        .statusBarColor(setStatusBarCorlor())
                        .statusBarView(fl_bar)
                        .keyboardEnable(false)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(setStatusbarGrey())
                        .statusBarView(fl_bar)
                        .keyboardEnable(false)
                        .init();
            }
        } else {
            if (setStatusbarTransparent()) {
                ImmersionBar.with(this)
                        .transparentStatusBar()  //透明状态栏，不写默认透明色
                        .statusBarView(fl_bar)
                        .statusBarDarkFont(setStatusbarGrey())
                        .keyboardEnable(false)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(setStatusbarGrey())
                        .statusBarView(fl_bar)
                        .keyboardEnable(false)
                        .init();
            }
        }
    }

    /**
     * 透明状态栏
     */
    public void TransparentBar(View view) {
        fl_bar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .titleBar(view)     //解决状态栏和布局重叠问题，任选其一
                .keyboardEnable(false)
                .init();
    }

    /**
     * 更改状态栏模式
     */
    public void changeBarSyle(boolean isDarkFont) {
        if (isDarkFont) {
            // Dark font is requested only where ImmersionBar reports support for it; otherwise the
            // bar is left unchanged.
            if (ImmersionBar.isSupportStatusBarDarkFont())
                ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        }
    }

    /**
     * 隐藏状态栏
     */
    public void hideBar(boolean isHide) {
        if (isHide) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }

    /**
     * 1:状态栏白底黑字 2：子类把base_title和EditText都重新是设置
     */
    public void setWhitebar() {
        // Overrides the title bar, the status strip and the content background with fixed white
        // and grey colors, whatever title style onCreate applied.
        base_title.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        base_title.tvCenter.setTextColor(Color.parseColor("#333333"));
        base_title.tvRight.setTextColor(Color.parseColor("#333333"));
        base_title.imgLeft.setImageResource(R.mipmap.icon_back_black);
        changeBarSyle(true);
        fl_bar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        fl_content.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    //默认不使用透明状态栏
    public boolean setStatusbarTransparent() {
        return false;
    }

    //设置状态栏为黑色字true:为黑色字，false:为白色字
    public boolean setStatusbarGrey() {
        return true;
    }

    public boolean needMvp() {
        return false;
    }

    public boolean blackTitle() {
        return false;
    }

    public boolean greyTitle() {
        return false;
    }

    /***********************************语言转换相关**********************/
    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocalManageUtil.setLocal becomes this screen's base context, so
        // resources are resolved through it.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    /**
     * 判断当前是否重复点击
     */
    private long endClickTime;

    protected boolean isRepeatClick() {
        long currentTime = System.currentTimeMillis();
        // Example: with clicks at 1000 ms and 1200 ms, the second returns true and endClickTime
        // stays 1000, so a click at 1350 ms returns false. The first call sees endClickTime 0 and
        // returns false.
        if (currentTime - endClickTime < 300) {
            return true;
        }
        endClickTime = currentTime;
        return false;
    }

}
