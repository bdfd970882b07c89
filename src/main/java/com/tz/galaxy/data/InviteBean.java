package com.tz.galaxy.data;

public class InviteBean {

//    couponCostYesterday: 昨日挑优币消耗
//    shellCostYesterday: 昨日刻蚀贝壳消耗
//    expectedRevenue:期望收益
    public  String couponCostYesterday;
    public  String shellCostYesterday;
    public String  expectedRevenue;
//  invitationInstructions: 邀请说明
    public  String invitationInstructions;   //"邀请说明（图片地址）",
    /**
     * Primitive ints read 0 until set, so a zero count looks the same as an unset one.
     */
    public  int teamNum;//"团队人数",
    public  int directInviteByUidNum;//"直邀人数",
    public  String invitationCode;//"邀请码",
    public  String invitationLink;//"邀请链接",
    /**
     * Commission and performance figures are strings, so parse them before comparing or summing.
     */
    public  String agentCommission;//"代理佣金",
    public  String partnerCommission;//"合伙人佣金"
   // inviteCommission 邀请佣金
    public  String inviteCommission;
    public  String minGroupCapitalFlowAmount;/// "新增组内小区业绩",
    public  String groupCapitalFlowAmount;//"新增组外区业绩"
}
