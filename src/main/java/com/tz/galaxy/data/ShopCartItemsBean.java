/*
 * Describes one cart item through public fields and no methods, Serializable so it can be passed
 * whole.
 */
package com.tz.galaxy.data;

import java.io.Serializable;
import java.util.List;

public class ShopCartItemsBean implements Serializable {
    public String pic;
    public String prodName;
    public String skuName;
    public int prodCount;
    public double price;
    public double oriPrice;
    public int shopId;
    public String shopName;
    public double productTotalAmount;
    /**
     * basketId is Integer, unlike the int ids beside it, so it can be null, and unboxing a null
     * throws NullPointerException.
     */
    public Integer basketId;
    public int prodId;
    public int skuId;
    public int discountId;
    public Object actualTotal;
    public Object shareReduce;
    public List<?> discounts;
    public int stocks;
    public Object distributionCardNo;
    public String basketDate;
    public int rebateNum;
    public int rebateZone;
    public double rebateRate;
    public String fragmentLabel;
    public int fragmentZone;
    public String discountAmout;
    public int isDiscount;
    public String totalAmount;
    /**
     * isCheck starts false on every new instance.
     */
    public boolean isCheck = false;

}
