/*
 * Holds actualTotal, orderNumbers and url as public Strings, with no logic.
 */
package com.tz.galaxy.data;

public class SubmitOrderBean {
    public String actualTotal;
    public String orderNumbers;
    public String url;
}
