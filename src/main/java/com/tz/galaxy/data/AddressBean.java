/*
 * Shipping address read through getters. getLocation builds the region text from the province,
 * city and area names. The matching ids are kept beside them as strings.
 */
package com.tz.galaxy.data;

import java.io.Serializable;

/**
 * A shipping address. Serializable: it travels as the "addressBean" extra.
 */
public class AddressBean implements Serializable {
    /**
     * addrId is the id that deleteAddress and defaultAddress put in their paths. 0 in
     * getDefaultAddress's answer means there is no default address.
     */
    private int addrId;
    private String receiver;
    private String mobile;
    private String addr;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String area;
    private String areaId;
    /**
     * commonAddr is an int flag changed only through setCommonAddr; this class does not check its
     * values.
     */
    private int commonAddr;
    private boolean select;

    public int getAddrId() {
        return addrId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }

    /**
     * Province, city and area joined with no separator, as the region picker labels them.
     */
    public String getLocation() {
        // A null part prints as "null": for example, province "X", city null and area "Z" give
        // "XnullZ".
        return province + city + area;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getArea() {
        return area;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getCommonAddr() {
        return commonAddr;
    }

    public void setCommonAddr(int commonAddr) {
        this.commonAddr = commonAddr;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
