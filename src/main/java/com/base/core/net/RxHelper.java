package com.base.core.net;

import android.app.Dialog;
import android.content.Context;

import com.base.core.config.BaseResponse;
import com.base.core.ui.Dialogs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for server calls.
 * <p>
 * handleResult unwraps the {code, msg, data} envelope: code SUCCESS_CODE gives data, any other code
 * gives a failure with the server's msg and code. RxJava carries no null, so a reply without data
 * travels as EMPTY_DATA and a failure as a {@link Failure} value; {@link BaseObserver} turns them
 * back into onSuccess(null) and onFailure(msg, code). A failure ends the request: the observer
 * disposes it, so neither onError nor onComplete follows.
 */
public class RxHelper {
    public static final int SUCCESS_CODE = 200;

    static final Object EMPTY_DATA = new Object();

    static final class Failure {
        final String msg;
        final int code;

        Failure(String msg, int code) {
            this.msg = msg;
            this.code = code;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        if (response.code == SUCCESS_CODE) {
                            return Observable.just(response.data != null ? response.data : (T) EMPTY_DATA);
                        }
                        return Observable.just((T) new Failure(response.msg, response.code));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Shows a loading dialog from subscription until the request ends or is disposed.
     */
    public static <T> ObservableTransformer<T, T> requestWithDlg(Context context, boolean cancelable) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                final Dialog dialog = Dialogs.progress(context);
                dialog.setCancelable(cancelable);
                return upstream.doOnSubscribe(d -> dialog.show())
                        .doFinally(() -> {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        });
            }
        };
    }

    /**
     * Ends the pull-to-refresh of the layout when the request ends, whatever its outcome.
     */
    public static <T> ObservableTransformer<T, T> bindRefresh(SmartRefreshLayout refreshLayout) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doFinally(() -> refreshLayout.finishRefresh());
            }
        };
    }
}
