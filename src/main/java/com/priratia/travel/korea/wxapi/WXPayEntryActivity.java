/*
 * Receives WeChat SDK callbacks for payment: each launching intent, at creation or through
 * onNewIntent, is passed to the shared IWXAPI, which calls back onReq or onResp. A payment
 * response is forwarded to WeixinHelper, and every response then posts message 0, which getMessage
 * turns into closing the screen.
 */
package com.priratia.travel.korea.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.priratia.travel.base.BaseActivity;
import com.priratia.travel.base.WeakRefHandler;
import com.priratia.travel.weixin.WeixinHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, WeakRefHandler.HandMessage {
	private static final String TAG = "WXPayEntryActivity";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a live WeixinHelper there is no IWXAPI to hand the intent to, so the whole
        // process is ended, not just this activity.
        if (WeixinHelper.getInstance() == null) {
        	//WeixinHelper is dead.
        	System.exit(0);	//kill myself.
        } else {
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
        	setListenerMessage(this);	//设置消息监听.
	    	IWXAPI api = WeixinHelper.getInstance().getWXAPIInstance();
	        api.handleIntent(getIntent(), this);
	        Log.e(TAG, "onCreate");
        }
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see this delivery rather than
		// the one that created the activity.
		setIntent(intent);
		IWXAPI api = WeixinHelper.getInstance().getWXAPIInstance();
		api.handleIntent(intent, this);
		Log.e(TAG, "onNewIntent");
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_PAY_BY_WX:
			Log.e(TAG, "onPayStart, transaction = " + req.transaction + " openId = " + req.openId);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.getType()) {
		case ConstantsAPI.COMMAND_PAY_BY_WX:
			Log.e(TAG, "onPayFinish, errCode = " + resp.errCode + " message = " + resp.errStr);
			WeixinHelper.getInstance().onPaymentResp(resp.errCode, resp.errStr);
			break;
		default:
			break;
		}
		// Runs for every response type, not only payment, so the screen closes after any result
		// the SDK delivers.
		sendEmptyMessage(0);
	}

	@Override
	public void getMessage(Message msg) {
		if (msg.what == 0) {
			finish();
		}
	}
}
