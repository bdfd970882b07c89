/*
 * Holds a public list of Integer payType codes.
 */
package com.tz.galaxy.data;

import java.util.List;

public class PayTypeBean {
    public List<Integer> payType;
}
