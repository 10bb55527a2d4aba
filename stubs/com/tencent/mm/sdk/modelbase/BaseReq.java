/*
 * Stand-in for the old WeChat SDK's request from WeChat to the app.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {

	public String transaction;
	public String openId;
	private final int type;

	public BaseReq(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
