/*
 * Serializable order line for the mall: order and item ids, product and SKU details, prices,
 * reductions, status and refund fields. The review part (content, starScore, selectList and
 * uploadPath) is public and mutable, so screens can fill it directly, while the other fields go
 * through getters and setters. selectList carries LocalMedia entries from the PictureSelector
 * library and uploadPath a separate list of strings; both are null until assigned. toString builds
 * a one-line dump from a chosen subset of fields.
 */
package com.tz.galaxy.data;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class MallOrderBean  implements Serializable {
    /**
     * Several money fields sit side by side, total, actualTotal, reduceAmount, nftReduce,
     * rebateReduce and productTotalAmount, all doubles; no method here derives one from another.
     */
    private double total;
private double nftReduce;
private double rebateReduce;

    /**
     * Returns the stored reduction as it was set; nothing in this class computes it.
     */
    public double getRebateReduce() {
        return rebateReduce;
    }

    public void setRebateReduce(double rebateReduce) {
        this.rebateReduce = rebateReduce;
    }

    private String refundStatusName;
    private String remarks;
    private double reduceAmount;
    private String statusName;
    private String orderNumber;
    /**
     * Read through isAfterBool, the boolean getter form, rather than getAfterBool.
     */
    private boolean afterBool;
    private double actualTotal;
    private int status;
    private int applyType;
    private String brief;
    private int orderItemId;
    private String pic;
    private double price;
    private int prodCount;
    private int prodId;
    private int refundId;
    private String prodName;
    /**
     * prodType is a String here, unlike the int prodType of GoodsDetailBean, so compare it as
     * text.
     */
    private String prodType;
    private String skuName;


    private double productTotalAmount;
    /**
     * basketId and discountId are plain ints, so an absent id reads as 0, not null.
     */
    private int basketId;
    private int discountId;

    /**
     * Int refund code stored beside the refundStatusName text; the two are set separately, and
     * nothing keeps them in step.
     */
    private int refundStatus;


    private int activityZone;
    private int skuId;
    /**
     * An Integer, not an int, so it is null when unset, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer gameExpirationTime;
    /**
     * Public and written directly with no getter or setter, as are starScore, selectList,
     * uploadPath and selectType.
     */
    public  String content; ////评价内容
    /**
     * Defaults to 5, so a review left untouched reports five stars rather than 0.
     */
    public  float  starScore=5; //星级
    /**
     * Null until assigned; in that case toString prints it as null.
     */
    public List<LocalMedia> selectList;

    public List<String> uploadPath;
    /**
     * Defaults to -1 rather than 0, so a real choice of 0 can be told apart from no choice; the
     * shown code gives no meaning to the other values.
     */
    public  int selectType=-1;

    public double getNftReduce() {
        return nftReduce;
    }

    public void setNftReduce(double nftReduce) {
        this.nftReduce = nftReduce;
    }

    public boolean isAfterBool() {
        return afterBool;
    }

    public void setAfterBool(boolean afterBool) {
        this.afterBool = afterBool;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(double reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getActualTotal() {
        return actualTotal;
    }

    public void setActualTotal(double actualTotal) {
        this.actualTotal = actualTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public int getProdCount() {
        return prodCount;
    }

    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public int getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdType() {
        return prodType;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }


    public double getProductTotalAmount() {
        return productTotalAmount;
    }

    public void setProductTotalAmount(double productTotalAmount) {
        this.productTotalAmount = productTotalAmount;
    }

    public int getBasketId() {
        return basketId;
    }

    public void setBasketId(int basketId) {
        this.basketId = basketId;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getActivityZone() {
        return activityZone;
    }

    public void setActivityZone(int activityZone) {
        this.activityZone = activityZone;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public Integer getGameExpirationTime() {
        return gameExpirationTime;
    }

    public void setGameExpirationTime(Integer gameExpirationTime) {
        this.gameExpirationTime = gameExpirationTime;
    }

    /**
     * Lists fields in a fixed order and leaves out total, nftReduce, rebateReduce,
     * refundStatusName, afterBool, activityZone, skuId and gameExpirationTime, so a field shows in
     * logs only once it is added here. Null strings print as 'null' in quotes, as in brief='null',
     * and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "MallOrderBean{" +
                "actualTotal=" + actualTotal +
                ", applyType=" + applyType +
                ", brief='" + brief + '\'' +
                ", orderItemId=" + orderItemId +
                ", orderNumber='" + orderNumber + '\'' +
                ", pic='" + pic + '\'' +
                ", price=" + price +
                ", reduceAmount=" + reduceAmount +
                ", prodCount=" + prodCount +
                ", prodId=" + prodId +
                ", refundId=" + refundId +
                ", prodName='" + prodName + '\'' +
                ", prodType='" + prodType + '\'' +
                ", skuName='" + skuName + '\'' +
                ", statusName='" + statusName + '\'' +
                ", remarks='" + remarks + '\'' +
                ", status=" + status +
                ", productTotalAmount=" + productTotalAmount +
                ", basketId=" + basketId +
                ", discountId=" + discountId +
                ", refundStatus=" + refundStatus +
                ", content='" + content + '\'' +
                ", starScore=" + starScore +
                ", selectList=" + selectList +
                ", uploadPath=" + uploadPath +
                ", selectType=" + selectType +
                '}';
    }
}
