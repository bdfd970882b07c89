/*
 * Goods line with getters for product, SKU, count, price and freight. Only content is public and
 * writable.
 */
package com.tz.galaxy.data;

/**
 * One goods line of an order being confirmed. content is the remark typed for it.
 */
public class OrderItemBean {
    private int prodId;
    private String prodName;
    private String pic;
    private String skuName;
    private String brief;
    private int prodCount;
    private double price;
    private double transfee;
    /**
     * Public and mutable. It stays null until a remark is set, so readers must allow for null.
     */
    public String content;

    public int getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getPic() {
        return pic;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getBrief() {
        return brief;
    }

    public int getProdCount() {
        return prodCount;
    }

    public double getPrice() {
        return price;
    }

    public double getTransfee() {
        return transfee;
    }
}
