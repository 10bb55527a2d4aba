/*
 * Stand-in for the native map engine's Java bindings (the engine itself is a native library that
 * this project does not have). It keeps what the app hands it and settles WeChat pay responses
 * through the shop stand-in.
 */
package com.priratia.travel.Engine.NativeInteraction;

import android.content.Context;

import com.priratia.travel.api.shop.Shop;
import com.priratia.travel.base.MapNatvieCallback;
import com.priratia.travel.weixin.WeixinHelper;

public class EngineNative {

	private static Context sContext;
	private static MapNatvieCallback sCallback;
	private static WeixinHelper sWeixinHelper;

	public static void Create(Context context, MapNatvieCallback callback,
			WeixinHelper weixinHelper) {
		sContext = context;
		sCallback = callback;
		sWeixinHelper = weixinHelper;
	}

	public static MapNatvieCallback getCallback() {
		return sCallback;
	}

	/**
	 * WeChat's pay response: errCode 0 pays the unfilled order.
	 */
	public static void onPaymentResp(int errCode, String errStr) {
		Shop.getInstance().settleOrder(errCode == 0);
	}
}
