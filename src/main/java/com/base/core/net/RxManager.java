package com.base.core.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of one screen, so they can all be ended when it closes.
 */
public class RxManager {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        compositeDisposable.clear();
    }
}
