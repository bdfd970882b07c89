/*
 * Holds one parcel's carrier, logo, tracking number and delivery address with a list of status and
 * time steps.
 */
package com.tz.galaxy.data;

import java.io.Serializable;
import java.util.List;

/**
 * Tracking of one parcel. Serializable with its steps: it travels inside RefundDetailBean extras.
 */
public class LogisticBean implements Serializable {
    private String logo;
    private String expName;
    private String number;
    private String deliveryAddress;
    private List<LogisticInfoBean> list;

    public String getLogo() {
        return logo;
    }

    public String getExpName() {
        return expName;
    }

    public String getNumber() {
        return number;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public List<LogisticInfoBean> getList() {
        return list;
    }

    /**
     * Must stay Serializable like its holder: serializing a LogisticBean fails with
     * NotSerializableException if list holds an element that is not serializable.
     */
    public static class LogisticInfoBean implements Serializable {
        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
