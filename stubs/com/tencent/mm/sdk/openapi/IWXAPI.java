/*
 * Stand-in for the old WeChat SDK's API object.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	/**
	 * Reads the request or response that WeChat's intent carries and passes it to handler.
	 *
	 * @return false when the intent carries neither
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
