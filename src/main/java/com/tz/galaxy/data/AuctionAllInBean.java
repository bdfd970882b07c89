package com.tz.galaxy.data;

/**
 * finalMoney is stored as given; nothing here derives it from totalMoney and subtractMoney.
 */
public class AuctionAllInBean {
    public double totalMoney;  ////总金额
    public double finalMoney;///实际应付
    public  double subtractMoney; //减去暗拍红包
    public  int count;//暗拍次数
}
