package com.tz.galaxy.data;

import java.io.Serializable;

/**
 * One attribute of a SKU, e.g. key "颜色", value "红色".
 */
public class SkuAttribute implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
