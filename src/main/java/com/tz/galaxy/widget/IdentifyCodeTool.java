package com.tz.galaxy.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button after an SMS code was sent.
 */
public class IdentifyCodeTool {

    private static final long TOTAL_MS = 60 * 1000L;

    /**
     * Disables the button and shows the remaining seconds on it for 60 s; then it is enabled
     * again with the text "重新获取".
     */
    public static void startCountDown(TextView textView) {
        textView.setEnabled(false);
        new CountDownTimer(TOTAL_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText("重新获取");
                textView.setEnabled(true);
            }
        }.start();
    }
}
