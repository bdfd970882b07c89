/*
 * Keeps one process-wide list of payment outcome listeners, created on the first getInstance call;
 * screens add themselves while waiting and remove themselves afterwards.
 */
package com.example.common.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens waiting for a payment outcome.
 */
public class PayListenerUtils {
    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    private PayListenerUtils() {
    }

    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // The contains check keeps a listener from being listed twice, so a single removeListener
        // call takes it off.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }
}
