package com.example.common.pay;

/**
 * Outcome of a payment made in an outside app.
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
