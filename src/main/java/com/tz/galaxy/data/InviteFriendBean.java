/*
 * Invited friend's profile and order figures, all held as strings, including counts such as
 * orderNum and the performance totals.
 */
package com.tz.galaxy.data;

public class InviteFriendBean  {
    public String userId;
    public String pic;////头像
   public  String nickName;
    public  String userMobile; ////手机号
    public  String orderNum;///订单数
    public  String orderAmount;//"订单金额",
    public  String teamPerformance;
    public  String teamPerformanceToday;
    public  String userRegtime;//"注册时间",
}
