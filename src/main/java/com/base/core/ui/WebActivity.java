package com.base.core.ui;

import android.content.Context;

/**
 * Opens a web page in the app's web screen.
 */
public class WebActivity {

    public static void startToWEBActivity(Context context, String url, String title) {
        WebViewActivity.start(context, url, title);
    }
}
