package com.example.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Puts the drawable resource on the left of the text; the other sides stay as they are.
     */
    public static void setDrawableLeft(TextView textView, int res, Context context) {
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
