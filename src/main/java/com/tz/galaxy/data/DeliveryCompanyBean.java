package com.tz.galaxy.data;

/**
 * An express company the goods can be returned with.
 */
public class DeliveryCompanyBean {
    private String dvyName;

    public String getDvyName() {
        return dvyName;
    }
}
