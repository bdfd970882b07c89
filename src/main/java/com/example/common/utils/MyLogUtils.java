/*
 * Writes log lines under one fixed tag, or under a caller's tag for the two-argument e.
 */
package com.example.common.utils;

import android.util.Log;

public class MyLogUtils {
    private static final String TAG = "galaxy";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        // valueOf writes a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
