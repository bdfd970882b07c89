/*
 * Serializable coin balance row for a user, with amounts and times held as strings and status as
 * an int code.
 */
package com.tz.galaxy.data;

import java.io.Serializable;

public class CoinBean implements Serializable {
    public String userId;
    public  int id;
    public  int coinId;
    public  String freezeAmount;
    public  String balanceAmount;
    public  int status;
    public  String created;
    public  String lastUpdateTime;
}
