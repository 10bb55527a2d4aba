/*
 * Stand-in for the shop/billing service's order line: which commodity, trade way and quantity.
 */
package com.priratia.travel.api.shop.modle;

public class ShopOrderParamInfo {

	private int commodityId;
	private int tradewayId;
	private int quantity;

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	public int getTradewayId() {
		return tradewayId;
	}

	public void setTradewayId(int tradewayId) {
		this.tradewayId = tradewayId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
