/*
 * Serializable user summary with id, name, amounts held as strings and an Integer countdown that
 * reads null when unset.
 */
package com.tz.galaxy.data;

import java.io.Serializable;

public class ChildUserBean implements Serializable {
    public String userId;
    public String userName;

    public Integer gameCountdown;
    public String assetsAmount;
    public String treasureAmount;
}
