/*
 * Stand-in for the shop/billing service's commodity: an offline map and its trade ways.
 */
package com.priratia.travel.api.shop.modle;

import java.util.ArrayList;

public class ShopCommodityRelaInfo {

	private int id;
	private String name;
	private ArrayList<ShopTradeWayRelaInfo> tradewayInfo;

	public ShopCommodityRelaInfo(int id, String name, ArrayList<ShopTradeWayRelaInfo> tradewayInfo) {
		this.id = id;
		this.name = name;
		this.tradewayInfo = tradewayInfo;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<ShopTradeWayRelaInfo> getTradewayInfo() {
		return tradewayInfo;
	}

	public int getTradewayNum() {
		return tradewayInfo.size();
	}
}
