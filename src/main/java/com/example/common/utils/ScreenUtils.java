/*
 * Converts dp to pixels with the context's density, rounded to nearest: 3 dp at density 1.5 gives
 * 5.
 */
package com.example.common.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
