// Stand-in for the WeChat SDK, which cannot be had and whose sign-in and payment are a service
// that is not rebuilt: only the member the app calls.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);
}
