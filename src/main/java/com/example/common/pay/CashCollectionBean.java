package com.example.common.pay;

/**
 * Cashier (Alipay) payment request.
 */
public class CashCollectionBean {
}
