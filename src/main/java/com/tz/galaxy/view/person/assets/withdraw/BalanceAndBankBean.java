/*
 * Carries the balance, fee settings and withdrawal notes for one coin, plus the user's bound
 * payout accounts, as a serializable response object read by the withdraw screen.
 */
package com.tz.galaxy.view.person.assets.withdraw;

import java.io.Serializable;
import java.util.List;

public class BalanceAndBankBean implements Serializable {
    public double ratio;//手续费率
    public double minAmount;//最小金额
    public double balanceAmount;//余额
    public double feel; //手续费
    public String withdrawExplain;//可提现说明

    public List<BankBean> bankModelList;//银行账号

}
