/*
 * Supplies fixed values for the look of the library's toast. Dimensions are turned from dp into
 * pixels through ScreenUtils with the context given at construction.
 */
package com.tz.galaxy.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.example.common.utils.ScreenUtils;
import com.hjq.toast.IToastStyle;

/**
 * Toast look of the app: dark text on a white card with round corners, at the bottom.
 */
public class ToastWhiteCornerStyle implements IToastStyle {
    private final Context context;

    public ToastWhiteCornerStyle(Context context) {
        this.context = context;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // The toast sits 80 dp above the bottom edge.
        return ScreenUtils.dip2px(context, 80);
    }

    @Override
    public int getZ() {
        // An elevation of 4 dp, which gives the card its shadow.
        return ScreenUtils.dip2px(context, 4);
    }

    @Override
    public int getCornerRadius() {
        return ScreenUtils.dip2px(context, 8);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getTextColor() {
        return Color.parseColor("#333333");
    }

    @Override
    public float getTextSize() {
        // Unlike the other sizes, this value is returned as a plain number without dp conversion.
        return 14;
    }

    @Override
    public int getMaxLines() {
        // Longer messages are cut off after three lines.
        return 3;
    }

    @Override
    public int getPaddingStart() {
        return ScreenUtils.dip2px(context, 16);
    }

    @Override
    public int getPaddingTop() {
        return ScreenUtils.dip2px(context, 10);
    }

    @Override
    public int getPaddingEnd() {
        return ScreenUtils.dip2px(context, 16);
    }

    @Override
    public int getPaddingBottom() {
        return ScreenUtils.dip2px(context, 10);
    }
}
