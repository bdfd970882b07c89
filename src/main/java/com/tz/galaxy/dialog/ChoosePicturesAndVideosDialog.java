/*
 * Turns a tap on one of two rows into a type code and passes it to a caller-set Callback. choose
 * closes the sheet before calling back. With no callback set, a tap only closes it, and cancel
 * always just closes it.
 */
package com.tz.galaxy.dialog;

import android.content.Context;
import android.view.Gravity;

import com.base.core.ui.BaseDialog;
import com.tz.galaxy.R;

/**
 * Bottom sheet asking whether to add pictures or a video.
 */
public class ChoosePicturesAndVideosDialog extends BaseDialog {
    /**
     * These values are the codes documented on Callback.onChoose.
     */
    private static final int TYPE_PICTURES = 0;
    private static final int TYPE_VIDEO = 1;

    private Callback callback;

    public ChoosePicturesAndVideosDialog(Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_pictures).setOnClickListener(v -> choose(TYPE_PICTURES));
        findViewById(R.id.tv_video).setOnClickListener(v -> choose(TYPE_VIDEO));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void choose(int type) {
        dismiss();
        if (callback != null) callback.onChoose(type);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_choose_pictures_videos;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    /**
     * May be null or set at any time before a tap; it is read only when a row is tapped.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * @param type 0 for pictures, 1 for a video
         */
        void onChoose(int type);
    }
}
