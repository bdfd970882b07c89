package com.base.core.net;

import android.app.Activity;

import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request composed with {@link RxHelper#handleResult()}. Its subscription joins the
 * RxManager. Exactly one of onFailure, onError and onComplete ends each request.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    /**
     * Code the server answers when the sign-in is missing or has expired.
     */
    public static final int TOKEN_INVALID_CODE = 401;

    private final RxManager rxManager;
    private final boolean showToast;
    private Disposable disposable;

    public BaseObserver(RxManager rxManager) {
        this(rxManager, true);
    }

    /**
     * @param showToast whether failures and network errors are shown to the user as a toast
     */
    public BaseObserver(RxManager rxManager, boolean showToast) {
        this.rxManager = rxManager;
        this.showToast = showToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        rxManager.add(d);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof RxHelper.Failure) {
            RxHelper.Failure failure = (RxHelper.Failure) t;
            // Ends the request here: neither onComplete nor onError follows a failure.
            disposable.dispose();
            if (failure.code == TOKEN_INVALID_CODE) {
                Activity top = ActivityHandler.getInstance().getTopActivity();
                if (top instanceof BaseActivity) {
                    ((BaseActivity) top).showLoginInvalidDialog();
                }
            }
            onFailure(failure.msg, failure.code);
        } else if (t == RxHelper.EMPTY_DATA) {
            onSuccess(null);
        } else {
            onSuccess(t);
        }
    }

    protected abstract void onSuccess(T t);

    /**
     * The server answered with a code other than success.
     */
    protected void onFailure(String msg, int code) {
        if (showToast && msg != null && msg.length() > 0) {
            ToastUtils.show(msg);
        }
    }

    /**
     * The request did not reach the server or its reply could not be read.
     */
    @Override
    public void onError(Throwable e) {
        if (showToast) {
            ToastUtils.show("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }
}
