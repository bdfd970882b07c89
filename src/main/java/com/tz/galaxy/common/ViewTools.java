/*
 * Static helpers that fill TextViews. setBrief splits a comma list into two labels and hands each
 * to setLabel. The drawable setters place a sized drawable on one side through getDrawable.
 */
package com.tz.galaxy.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewTools {

    /**
     * brief holds labels separated by commas: the first goes to tv1, the second to tv2, and a
     * label that is missing hides its view.
     */
    public static void setBrief(TextView tv1, TextView tv2, String brief) {
        // Example: "new, free ,hot" gives tv1 "new" and tv2 "free", and the third label is
        // ignored. "a,," hides tv2 because split drops the trailing empty parts, leaving length 1.
        String[] labels = brief == null || brief.trim().isEmpty() ? new String[0] : brief.split(",");
        setLabel(tv1, labels.length > 0 ? labels[0] : null);
        setLabel(tv2, labels.length > 1 ? labels[1] : null);
    }

    private static void setLabel(TextView tv, String label) {
        if (label == null || label.trim().isEmpty()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(label.trim());
        }
    }

    /**
     * res 0 removes the right drawable.
     */
    public static void setDrawableRight(TextView tv, int res, Context context) {
        // Passing null for the other three sides clears any drawable already set there.
        tv.setCompoundDrawables(null, null, getDrawable(res, context), null);
    }

    public static void setDrawableLeft(TextView tv, int res, Context context) {
        tv.setCompoundDrawables(getDrawable(res, context), null, null, null);
    }

    private static Drawable getDrawable(int res, Context context) {
        if (res == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, res);
        // setCompoundDrawables draws nothing for a drawable whose bounds are empty, so the bounds
        // are set to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
