/*
 * Income or expense row with an amount, a fragment count, direction and type codes, and two time
 * strings.
 */
package com.tz.galaxy.data;

public class IncomeDetailsData {
    public  String businessType;
  public   String created;
    public   int type;
    public   double amount;
    public   String remark;

    public  double fragmentSum;// 碎片数
    public  int direction;
    public  String createTime;
}
