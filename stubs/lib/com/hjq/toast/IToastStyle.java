// Stand-in for the ToastUtils library (com.hjq.toast): the style interface a toast look implements.
package com.hjq.toast;

public interface IToastStyle {

    /** Gravity of the toast on screen (android.view.Gravity). */
    int getGravity();

    int getXOffset();

    int getYOffset();

    /** Elevation of the toast view, in px. */
    int getZ();

    /** Corner radius of the background, in px. */
    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();

    /** Text size, in sp. */
    float getTextSize();

    int getMaxLines();

    /** Paddings of the text, in px. */
    int getPaddingStart();

    int getPaddingTop();

    int getPaddingEnd();

    int getPaddingBottom();
}
