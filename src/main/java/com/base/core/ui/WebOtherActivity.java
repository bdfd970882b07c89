package com.base.core.ui;

import android.content.Context;

/**
 * Opens an outside page (agreements and the like) in the app's web screen.
 */
public class WebOtherActivity {

    public static void startToWEBActivity(Context context, String url, String title) {
        WebViewActivity.start(context, url, title);
    }
}
