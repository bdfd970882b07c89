/*
 * Provides an abstract base fragment that inflates and binds the subclass layout in onCreateView,
 * then creates the Rx manager and optional presenter and model in onActivityCreated. Without lazy
 * loading, onActivityCreated registers with EventBus and runs initUi, initData and initListener
 * right away. With needLazyload true, a fragment that is not yet visible skips that; on its first
 * visible hint, setUserVisibleHint registers with EventBus and calls firstLoad, and later visible
 * hints call onVisible. onDestroy unregisters, unbinds and cancels Rx work, and toast and debounce
 * helpers match those of the activity.
 */
package com.base.core.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.base.core.ui.mvp.BaseModel;
import com.base.core.ui.mvp.BasePresenter;
import com.base.core.ui.mvp.BaseView;
import com.base.core.ui.mvp.TUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment implements BaseView {
    public BaseActivity mActivity;
    public RxManager rxManager;
    /**
     * Becomes false after the first visible hint of a lazy fragment, so later hints go to
     * onVisible instead of firstLoad.
     */
    public boolean isFirstLazy = true;
    public boolean isFirstResume = true;
    public View rootView;
    private Unbinder unbinder;
    public T mPresenter;
    public E mModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity stays null when the host is not a BaseActivity, and the presenter then gets a
        // null context.
        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }
        rxManager = new RxManager(); //管理rxjava，统一销毁
        if (needMvp()) {
            mPresenter = TUtil.getT(this, 0);    //初始化 mPresenter
            mModel = TUtil.getT(this, 1);    //初始化 mModel
            if (mPresenter != null) {
                mPresenter.mContext = mActivity;
            }
            initPresenter(); //绑定presenter和model
        }
        // A lazy fragment that is still hidden does nothing here; its first load happens in
        // setUserVisibleHint.
        if (needLazyload() && !getUserVisibleHint()){

        }else {
            // A view rebuilt for a fragment that lives on finds it registered already.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);//******EventBus订阅方法
            }
            initUi();
            initData();
            initListener();
        }
    }

    /**
     * 需要懒加载的用到viewpage的fragment数据累计调用
     */
    public boolean needLazyload(){return false;}


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has run; that case is detected by rootView being
        // null.
        if (isVisibleToUser && needLazyload()) {
            if (isFirstLazy) {
                if (rootView == null) {
                    // Retries the same call 200 ms later on the calling thread's Looper, giving
                    // the view time to be created.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setUserVisibleHint(isVisibleToUser);
                        }
                    }, 200L);
                } else {
                    // Registration is done here rather than in onActivityCreated for lazy
                    // fragments, so hidden pages in a pager do not receive events.
                    EventBus.getDefault().register(this);//打开Fragment内所有事件
                    firstLoad();
                }
                isFirstLazy = false;
            } else {
                onVisible();
            }
        }else if (isVisibleToUser && rootView != null) {
            onVisible();
        }
    }

    protected void firstLoad() {

    }

    protected void onVisible() {

    }

    @Override
    public void initImmersionBar() {

    }

    protected void initPresenter() {
    }

    /**
     * 扩展用到必须绑定EventBus用到onEvent()事件
     * @param message 传递类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean message) {

    }

    public abstract int getContentLayout();


    /**
     * Fragment界面销毁时调用,一般用于释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销EventBus事件
        // unbinder is null when onCreateView never ran, so the check keeps the call from failing.
        if (unbinder != null) unbinder.unbind();
        if (rxManager != null)
            rxManager.unSubscribe();
    }

    /**
     * 是否使用mvp模式
     */
    public boolean needMvp() {
        return false;
    }


    /**
     * 显示 Toast 信息
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 显示 错误信息
     */
    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        }
    }


    /**
     * 透明状态栏
     */
    public void TransparentBar(View view) {
        ((BaseActivity) getActivity()).fl_bar.setVisibility(View.GONE);
        // Runs after the cast above, which requires the host to be a BaseActivity. Unlike the
        // activity version, this enables keyboard handling.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .titleBar(view)     //解决状态栏和布局重叠问题，任选其一
                .keyboardEnable(true)
                .init();
    }

    /*********************************
     * 防止重复点击
     */
    private long endClickTime;

    protected boolean isRepeatClick() {
        long currentTime = System.currentTimeMillis();
        // Uses the same 300 ms window as the activity, but each fragment keeps its own
        // endClickTime.
        if (currentTime - endClickTime < 300) {
            return true;
        }
        endClickTime = currentTime;
        return false;
    }
}
