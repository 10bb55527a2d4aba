/*
 * Stand-in for the shop/billing service's order request: who orders, how they pay, and the line.
 */
package com.priratia.travel.api.shop.modle;

public class ShopOrderParam {

	private int userId;
	private int payId;
	private ShopOrderParamInfo info;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getPayId() {
		return payId;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public ShopOrderParamInfo getInfo() {
		return info;
	}

	public void setInfo(ShopOrderParamInfo info) {
		this.info = info;
	}
}
