// Stand-in for the WeChat SDK's factory (see IWXAPI). No WeChat here: registering only logs the
// app id under the tag "WXAPI".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
	/**
	 * Context and appId go unused here; registerApp logs its own argument.
	 */
	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.i("WXAPI", "registerApp " + id);
				return true;
			}
		};
	}
}
