/*
 * Stand-in for the shop/billing service's trade way: how long a purchase is valid, and its price.
 */
package com.priratia.travel.api.shop.modle;

public class ShopTradeWayRelaInfo {

	private int tradewayId;
	private int validity;
	private int price;

	public ShopTradeWayRelaInfo(int tradewayId, int validity, int price) {
		this.tradewayId = tradewayId;
		this.validity = validity;
		this.price = price;
	}

	public int getTradewayId() {
		return tradewayId;
	}

	/**
	 * @return the validity in days
	 */
	public int getValidity() {
		return validity;
	}

	/**
	 * @return the price in yuan
	 */
	public int getPrice() {
		return price;
	}
}
