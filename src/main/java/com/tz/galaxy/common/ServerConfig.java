package com.tz.galaxy.common;

/**
 * Addresses and ids the app needs from outside. PRIVACY_POLICY and USER_AGREEMENT are settings:
 * the addresses of the privacy policy and user agreement pages the app's web screen opens. The
 * WeChat ids are fixed.
 */
public class ServerConfig {
    //隐私政策
    public static String PRIVACY_POLICY = "https://api.mall-service.example/agreement/privacy.html";
    //用户协议
    public static String USER_AGREEMENT = "https://api.mall-service.example/agreement/user.html";

    //微信开放平台 APPID
    public static final String WX_APP_ID = "wx0000000000000000";
    //支付小程序原始id 和 支付页路径
    public static final String WX_MINI_PROGRAM_ID = "gh_000000000000";
    public static final String WX_MINI_PROGRAM_PAY_PATH = "pages/pay/pay";
    //企业微信客服 企业id 和 客服链接
    public static final String WX_SERVICE_CORP_ID = "ww0000000000000000";
    public static final String WX_SERVICE_URL = "https://work.weixin.qq.com/kfid/kf0000000000000000";
}
