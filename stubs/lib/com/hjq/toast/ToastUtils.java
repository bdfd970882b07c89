// Stand-in for the ToastUtils library (com.hjq.toast): shows text in a real android.widget.Toast,
// drawn after the style given to initStyle.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
        sGravity = style.getGravity();
        sXOffset = style.getXOffset();
        sYOffset = style.getYOffset();
    }

    public static void show(final CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast;
        if (sStyle != null) {
            toast = new Toast(sApplication);
            TextView view = new TextView(sApplication);
            view.setText(text);
            view.setTextColor(sStyle.getTextColor());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sStyle.getTextSize());
            if (sStyle.getMaxLines() > 0) {
                view.setMaxLines(sStyle.getMaxLines());
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            view.setPaddingRelative(sStyle.getPaddingStart(), sStyle.getPaddingTop(),
                    sStyle.getPaddingEnd(), sStyle.getPaddingBottom());
            GradientDrawable background = new GradientDrawable();
            background.setColor(sStyle.getBackgroundColor());
            background.setCornerRadius(sStyle.getCornerRadius());
            view.setBackground(background);
            view.setElevation(sStyle.getZ());
            toast.setView(view);
        } else {
            // With no style given, this stub shows the platform's plain Toast.makeText look, while
            // the library draws its own default style after init.
            toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        }
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        sToast = toast;
        toast.show();
    }
}
