/*
 * Return data: who receives returned goods and where, an intro text, and the express companies to
 * pick from.
 */
package com.tz.galaxy.data;

import java.util.List;

/**
 * The seller's return address and the express companies to choose from.
 */
public class BusinessInfoBean {
    private String recipientName;
    private String recipientMobile;
    private String recipientAddress;
    private String intro;
    /**
     * Nothing here gives list a default, so it is null when it was never filled.
     */
    private List<DeliveryCompanyBean> list;

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getIntro() {
        return intro;
    }

    public List<DeliveryCompanyBean> getList() {
        return list;
    }
}
