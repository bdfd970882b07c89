package com.base.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Dialog with its own layout, placed at the given gravity. The content is set, bound and
 * initialised in onCreate, so subclass fields set after super(...) are ready for initView.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    private final int gravity;

    public BaseDialog(Context context, int gravity) {
        super(context);
        this.context = context;
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentView());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = isMach() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = isHeightMach() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        ButterKnife.bind(this);
        initView();
    }

    protected abstract void initView();

    protected abstract int getContentView();

    /**
     * Full screen width.
     */
    protected boolean isMach() {
        return false;
    }

    /**
     * Full screen height.
     */
    protected boolean isHeightMach() {
        return false;
    }
}
