/*
 * Holds the WeChat app id used for in-app WeChat Pay.
 */
package com.qs.yameidemo.wxapi;

public class Constants {

	// 移动应用（App）微信支付
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
