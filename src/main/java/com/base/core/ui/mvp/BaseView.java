package com.base.core.ui.mvp;

/**
 * What every base screen does.
 */
public interface BaseView {
    void showMessage(String message);

    void showError(String msg);

    void initImmersionBar();

    void initUi();

    void initData();

    void initListener();
}
