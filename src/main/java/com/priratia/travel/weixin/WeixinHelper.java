/*
 * Keeps one WeChat API object per process, made by createInstance from the app id, and forwards
 * WeChat pay results to EngineNative.
 */
package com.priratia.travel.weixin;

import android.content.Context;

import com.priratia.travel.Engine.NativeInteraction.EngineNative;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Holds the app's WeChat API and passes WeChat's pay responses on to the engine.
 */
public class WeixinHelper {

	private static WeixinHelper instance;
	private IWXAPI mWXAPI;

	private WeixinHelper(Context context, String appId) {
		mWXAPI = WXAPIFactory.createWXAPI(context, appId);
	}

	public static synchronized void createInstance(Context context, String appId) {
		// The application context keeps the helper from holding the screen that created it. Each
		// call replaces the earlier helper and its API object.
		instance = new WeixinHelper(context.getApplicationContext(), appId);
	}

	/**
	 * @return the helper, or null before createInstance has run in this process
	 */
	public static WeixinHelper getInstance() {
		return instance;
	}

	public IWXAPI getWXAPIInstance() {
		return mWXAPI;
	}

	/**
	 * Hands WeChat's pay response to the engine, which settles the order.
	 */
	public void onPaymentResp(int errCode, String errStr) {
		// The code and text are passed on unchanged, and the engine decides what they mean.
		EngineNative.onPaymentResp(errCode, errStr);
	}
}
