/*
 * Holds shopId, prodId and remarks as public fields for an order submission.
 */
package com.tz.galaxy.data.request;

public class SubmitOrderRequest {
    public int shopId;
    public int prodId;
    public String remarks;
}
