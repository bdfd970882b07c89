package com.base.core.ui.mvp;

import android.content.Context;

/**
 * Presenter of a screen that turns MVP on; the screen sets its context.
 */
public abstract class BasePresenter {
    public Context mContext;
}
