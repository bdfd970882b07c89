/*
 * Describes one cart item through public fields and no methods. Several fields are typed Object,
 * such as actualTotal, refundStatus and stocks, and need a runtime type check before numeric use.
 */
package com.tz.galaxy.data;

import java.util.List;

public class ShopCartItemDtoListBean {
    public String pic;
    public String prodName;
    public String skuName;
    public int prodCount;
    public double price;
    public double oriPrice;
    public int shopId;
    public String shopName;
    public Object productTotalAmount;
    public int basketId;
    public int prodId;
    public int skuId;
    public int discountId;
    public Object actualTotal;
    public Object shareReduce;
    public List<?> discounts;
    public Object orderItemId;
    public Object refundStatus;
    public int status;
    public Object applyType;
    public Object statusName;
    public Object stocks;
    public Object distributionCardNo;
    public Object basketStatus;
    public String basketDate;
    public String brief;
}
