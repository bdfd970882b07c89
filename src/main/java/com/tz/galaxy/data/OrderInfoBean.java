/*
 * Order detail with getters only. Amounts are doubles and times are strings kept unparsed, so no
 * arithmetic or date handling happens here.
 */
package com.tz.galaxy.data;

import java.util.List;

/**
 * Detail of one order: status, times, amounts, the delivery address and its goods lines.
 */
public class OrderInfoBean {
    private String orderNumber;
    /**
     * status is the numeric state and statusName its display text. The two are stored separately
     * and nothing keeps them in step.
     */
    private int status;
    private String statusName;
    private int payType;
    private String createTime;
    private String payTime;
    private String dvyTime;
    private String cancelTime;
    private String finallyTime;
    /**
     * No amount is derived from another. actualTotal is read as stored, not computed from total,
     * transfee and the reductions. Because they are doubles, adding them can give binary rounding,
     * for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double total;
    private double transfee;
    private double reduceAmount;
    private double nftReduce;
    private double rebateReduce;
    private double actualTotal;
    /**
     * Reuses AddressBean, so getLocation works on the order's address as well.
     */
    private AddressBean userAddrDto;
    private List<MallOrderBean> orderItemDtos;

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDvyTime() {
        return dvyTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getFinallyTime() {
        return finallyTime;
    }

    public double getTotal() {
        return total;
    }

    public double getTransfee() {
        return transfee;
    }

    public double getReduceAmount() {
        return reduceAmount;
    }

    public double getNftReduce() {
        return nftReduce;
    }

    public double getRebateReduce() {
        return rebateReduce;
    }

    public double getActualTotal() {
        return actualTotal;
    }

    public AddressBean getUserAddrDto() {
        return userAddrDto;
    }

    public List<MallOrderBean> getOrderItemDtos() {
        return orderItemDtos;
    }
}
