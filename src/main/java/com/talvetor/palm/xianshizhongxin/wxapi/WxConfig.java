/*
 * Holds the app ID that WXPayEntryActivity registers with WXAPIFactory.
 */
package com.talvetor.palm.xianshizhongxin.wxapi;

public class WxConfig {
	//微信 appID
    public static String appId = "WX_APP_ID";
}
