package com.example.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text styling and drawable helpers.
 */
public class UIUtils {
    private static Dialog botDialog;

    /**
     * Shows text with its first occurrence of part in the given colour (a colour value, not a
     * resource id). Without part in the text, the text is shown plain.
     */
    public static void setColorSpanAtColor(TextView textView, String text, String part, int color) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * Like setColorSpanAtColor, and the part is also set to size dp.
     */
    public static void setColorSizeSpan(TextView textView, String text, String part, int color, int size) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            int end = start + part.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * The drawable resource with its bounds set, ready for TextView.setCompoundDrawables.
     */
    public static Drawable getCompoundDrawables(Context context, int res) {
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * The shared bottom dialog, or null when none is open.
     */
    public static Dialog getBotDialog() {
        return botDialog;
    }
}
