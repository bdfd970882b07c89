/*
 * Carries the details of one refund for a single order item: amounts, product display data, a
 * status code, reason texts and an optional delivery record. It only stores values and applies no
 * checks. It is Serializable, so an instance can be written with Java serialization. Writing one
 * with a non-null deliveryDto also needs LogisticBean to be Serializable, or a
 * NotSerializableException is thrown.
 */
package com.tz.galaxy.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes older serialized forms fail to read.
 */
public class RefundDetailBean implements Serializable {
    private double actualTotal;
    private double refundAmount;
    private int orderItemId;
    private String pic;
    private double price;
    private String prodName;
    private String skuName;
    private int prodCount;
    /**
     * orderNumber is a long here but a String in ShopCartOrdersBean and SubmitOrderBean, so
     * matching orders across them needs a conversion.
     */
    private long orderNumber;
    /**
     * refundStatus is a bare int code whose meanings this class does not define; it is 0 until
     * set.
     */
    private int refundStatus;
    private String reason;
    private String refundRemark;
    /**
     * photoFiles is a single String, not a list, so the code that fills and reads it decides how
     * several files are packed into it.
     */
    private String photoFiles;
    private String finallyTime;
    private String rejectMessage;
    /**
     * afterBool follows the boolean property form with an isAfterBool getter; it is false until
     * set.
     */
    private boolean afterBool;
    private LogisticBean deliveryDto;

    public boolean isAfterBool() {
        return afterBool;
    }

    public void setAfterBool(boolean afterBool) {
        this.afterBool = afterBool;
    }

    /**
     * Returns null when no delivery record was set.
     */
    public LogisticBean getDeliveryDto() {
        return deliveryDto;
    }

    public String getFinallyTime() {
        return finallyTime;
    }

    public void setFinallyTime(String finallyTime) {
        this.finallyTime = finallyTime;
    }

    public void setDeliveryDto(LogisticBean deliveryDto) {
        this.deliveryDto = deliveryDto;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getPhotoFiles() {
        return photoFiles;
    }

    public void setPhotoFiles(String photoFiles) {
        this.photoFiles = photoFiles;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    public void setRejectMessage(String rejectMessage) {
        this.rejectMessage = rejectMessage;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getProdCount() {
        return prodCount;
    }

    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }

    public double getActualTotal() {
        return actualTotal;
    }

    public void setActualTotal(double actualTotal) {
        this.actualTotal = actualTotal;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }
}
