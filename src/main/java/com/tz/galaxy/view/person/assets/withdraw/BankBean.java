/*
 * Public, mutable, serializable holder for one bank card record: seven string fields plus two int
 * codes, with no behavior.
 */
package com.tz.galaxy.view.person.assets.withdraw;

import java.io.Serializable;

public class BankBean implements Serializable {

    public String name;
    public String userId;
    public String mobile;
    public String bankCard;
    public String created;
    public String bnakSub;
    public String bankOpen;
    public int bankId;
    public int bankType;
}
