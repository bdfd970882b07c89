/*
 * Serializable product summary for list screens: id, name, texts, images, prices, sales count,
 * invitation image and link, fragment and rebate fields, and discount amounts. Most state is
 * private behind getters and setters, but totalAmount, discountAmout and isDiscount are also
 * public fields, so code may write them either way and reach the same value. getRebateLabel is the
 * one computed member; it rebuilds its text from rebateNum and rebateRate on every call and caches
 * nothing.
 */
package com.tz.galaxy.data;

import java.io.Serializable;

public class GoodsBean implements Serializable {

    /**
     * Text label for the fragment reward, kept apart from fragmentZone, the int code beside it;
     * neither is derived from the other.
     */
    private String fragmentLabel;//碎片奖励
    private int fragmentZone;
    private int prodId;
    private String prodName;
    private String outline;
    private String brief;
    private String pic;
    private double price;
    private double oriPrice;
    private String topImg;//邀请好友图片
    private String invitationLink;//邀请链接
    private String prodStory;
    private int soldNum;

    public double getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(double rebateRate) {
        this.rebateRate = rebateRate;
    }

    /**
     * Concatenates rebateNum, 件, rebateRate and 折 on each call, so rebateNum 3 with rebateRate 8.5
     * gives 3件8.5折; a whole rate such as 8 prints as 8.0, giving 3件8.0折, and unset fields give
     * 0件0.0折.
     */
    public String getRebateLabel() {
        return rebateNum+"件"+rebateRate+"折";
    }

    public void setRebateNum(int rebateNum) {
        this.rebateNum = rebateNum;
    }

    public int getRebateNum() {
        return rebateNum;
    }

    /**
     * Declared after the methods that use them; field order in the class changes nothing, and both
     * default to 0 until set.
     */
    private int rebateNum;
    private double rebateRate;

    public int getRebateZone() {
        return rebateZone;
    }

    public void setRebateZone(int rebateZone) {
        this.rebateZone = rebateZone;
    }

    private int rebateZone;


    public int getFragmentZone() {
        return fragmentZone;
    }

    public void setFragmentZone(int fragmentZone) {
        this.fragmentZone = fragmentZone;
    }

    public String getFragmentLabel() {
        return fragmentLabel;
    }

    public void setFragmentLabel(String fragmentLabel) {
        this.fragmentLabel = fragmentLabel;
    }
    private String labelName;
    private double prodDiscount;
    /**
     * Public as well as wrapped by getters and setters, so both paths read and write the same
     * value; these amounts are strings, not numbers.
     */
    public String totalAmount;
    public String discountAmout;
    /**
     * An int flag rather than a boolean; the shown code gives no meaning to its values, and it
     * defaults to 0.
     */
    public int isDiscount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDiscountAmout() {
        return discountAmout;
    }

    public void setDiscountAmout(String discountAmout) {
        this.discountAmout = discountAmout;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public double getProdDiscount() {
        return prodDiscount;
    }

    public void setProdDiscount(double prodDiscount) {
        this.prodDiscount = prodDiscount;
    }

    public String getTopImg() {
        return topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }

    public String getProdStory() {
        return prodStory;
    }

    public void setProdStory(String prodStory) {
        this.prodStory = prodStory;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(double oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }
}
