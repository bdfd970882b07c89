/*
 * Holds a user's session tokens and profile fields as public Serializable state with no logic.
 * Serializing it also needs every CoinBean in accountList to be Serializable, or writing fails.
 */
package com.tz.galaxy.data;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    public String access_token;
    public String token_type;
    public String refresh_token;
    public long expires_in;
    public String uid;
    public int level;
    public String userId;
    public String nickName;
    public String pic;
    public List<CoinBean> accountList;
    public int isPartner;
    public String userMobile;
    public int gameCountdown;
    public boolean enabled;
    public String userMemo;
    public String userName;
    public int centerLevel;
    public int authStatus;
    public int econtractSignStatus;
    public String idCard;
    public String realName;
    public String invitationStatus;

}
