package com.tz.galaxy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

/**
 * Toast look of the app: dark text on a white card with round corners, at the bottom.
 */
public class ToastWhiteCornerStyle implements IToastStyle {
    private final Context context;

    public ToastWhiteCornerStyle(Context context) {
        this.context = context;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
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
        return dp(80);
    }

    @Override
    public int getZ() {
        return dp(4);
    }

    @Override
    public int getCornerRadius() {
        return dp(8);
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
        return 14;
    }

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public int getPaddingStart() {
        return dp(16);
    }

    @Override
    public int getPaddingTop() {
        return dp(10);
    }

    @Override
    public int getPaddingEnd() {
        return dp(16);
    }

    @Override
    public int getPaddingBottom() {
        return dp(10);
    }
}
