/*
 * SKU data with getters only. attributes holds its SkuAttribute key and value pairs, which are
 * also Serializable, so the whole SKU can be serialized.
 */
package com.tz.galaxy.data;

import java.io.Serializable;
import java.util.List;

/**
 * One SKU of a goods. Serializable: it travels as the "selectSku" extra.
 */
public class SkuListBean implements Serializable {
    private int skuId;
    private String skuName;
    private String pic;
    private double price;
    /**
     * Stock count as received; nothing in this class limits a quantity to it.
     */
    private int stocks;
    private List<SkuAttribute> attributes;

    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public int getStocks() {
        return stocks;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }
}
