package com.tz.galaxy.data;

import java.io.Serializable;

/**
 * Answer of a payment request. totalAmount is filled in by the app for the success screen.
 */
public class PayBean implements Serializable {
    private String payNo;
    private String orderNumbers;
    private String url;
    private String totalAmount;

    public String getPayNo() {
        return payNo;
    }

    public String getOrderNumbers() {
        return orderNumbers;
    }

    public String getUrl() {
        return url;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
