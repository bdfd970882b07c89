/*
 * Device helpers that read a system service or the package manager through the given context and
 * return quietly when the lookup fails or the service is absent.
 */
package com.example.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The given view's window token tells the input service which window's keyboard to
            // hide; flag 0 adds no conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * @return whether the text is now on the clipboard
     */
    public static boolean copyClipboard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text returns false before the clipboard is touched, so the old content stays.
        if (cm == null || text == null) {
            return false;
        }
        // The clip carries no label, only the plain text.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
