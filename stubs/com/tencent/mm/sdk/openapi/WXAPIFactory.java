/*
 * Stand-in for the old WeChat SDK's factory. WeChat counts as installed, and as supporting the
 * API, when the package com.tencent.mm is installed. WeChat's intent carries its message in the
 * extras named below: a response when EXTRA_ERR_CODE is present, else a request when
 * EXTRA_COMMAND_TYPE is.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String EXTRA_COMMAND_TYPE = "wx_command_type";
	public static final String EXTRA_ERR_CODE = "wx_err_code";
	public static final String EXTRA_ERR_STR = "wx_err_str";
	public static final String EXTRA_TRANSACTION = "wx_transaction";
	public static final String EXTRA_OPEN_ID = "wx_open_id";

	/**
	 * appId is ignored here; the WeChat SDK keeps it to register the app.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean isWXAppSupportAPI() {
				// Only installation is checked here; the WeChat SDK also checks the installed
				// WeChat's supported API version.
				return isWXAppInstalled();
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
					return false;
				}
				int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
				if (intent.hasExtra(EXTRA_ERR_CODE)) {
					BaseResp resp = new BaseResp(type);
					resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
					resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
					handler.onResp(resp);
				} else {
					BaseReq req = new BaseReq(type);
					req.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
					req.openId = intent.getStringExtra(EXTRA_OPEN_ID);
					handler.onReq(req);
				}
				return true;
			}
		};
	}
}
