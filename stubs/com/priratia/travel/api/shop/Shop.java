/*
 * Stand-in for the shop/billing service. It reads its catalogue from catalogue.json beside this
 * file, keeps the order placed last as unfilled until WeChat's pay response pays it or it is
 * cancelled, and answers through the PayFinishResult with the service's message codes. Nothing is
 * paid and no data is authorised unless a pay response or a test's own call says so.
 */
package com.priratia.travel.api.shop;

import com.priratia.travel.api.shop.modle.ShopCommodityRelaInfo;
import com.priratia.travel.api.shop.modle.ShopOrderParam;
import com.priratia.travel.api.shop.modle.ShopTradeWayRelaInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Shop {

	public interface PayFinishResult {
		void callback(int what);
	}

	public static final int MSG_PAY_CANCELED = 12;
	public static final int MSG_PAY_FINISHED = 13;
	public static final int MSG_CANCEL_ORDER = 18;
	public static final int MSG_UNFILLED_ORDER = 19;
	public static final int RESULT_YES = 1000001;
	public static final int RESULT_NO = 1000002;

	private static Shop instance;
	private PayFinishResult mPayFinishResult;
	private ShopOrderParam mUnfilledOrder;
	private boolean mUnfilledOrderPayed;
	private int mCancelResult = RESULT_NO;
	private String mPayFinishResultText = "";
	private boolean mBackDoor;
	private final Set<String> mAuthorisedData = new HashSet<String>();

	public static synchronized Shop getInstance() {
		if (instance == null) {
			instance = new Shop();
		}
		return instance;
	}

	public void setPayFinishResult(PayFinishResult payFinishResult) {
		mPayFinishResult = payFinishResult;
	}

	private void report(int what) {
		if (mPayFinishResult != null) {
			mPayFinishResult.callback(what);
		}
	}

	public List<ShopCommodityRelaInfo> PIF_SHOP_Get_CommodityInfosForTra() {
		List<ShopCommodityRelaInfo> commodities = new ArrayList<ShopCommodityRelaInfo>();
		try {
			JSONArray items = new JSONArray(readCatalogue());
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONArray ways = item.getJSONArray("tradeways");
				ArrayList<ShopTradeWayRelaInfo> tradeways = new ArrayList<ShopTradeWayRelaInfo>();
				for (int j = 0; j < ways.length(); j++) {
					JSONObject way = ways.getJSONObject(j);
					tradeways.add(new ShopTradeWayRelaInfo(way.getInt("id"),
							way.getInt("validity"), way.getInt("price")));
				}
				commodities.add(new ShopCommodityRelaInfo(item.getInt("id"),
						item.getString("name"), tradeways));
			}
		} catch (JSONException | IOException e) {
			return null;
		}
		return commodities;
	}

	private String readCatalogue() throws IOException {
		InputStream in = Shop.class.getResourceAsStream("catalogue.json");
		if (in == null) {
			throw new IOException("catalogue.json is missing");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Answers with message 19; PIF_SHOP_GetUnfilledOrderResult then tells the answer. */
	public void PIF_SHOP_RequestUnfilledOrderForTravel() {
		report(MSG_UNFILLED_ORDER);
	}

	public int PIF_SHOP_GetUnfilledOrderResult() {
		return mUnfilledOrder != null ? RESULT_YES : RESULT_NO;
	}

	public boolean PIF_SHOP_IsUnfilledOrderPayed() {
		return mUnfilledOrder != null && mUnfilledOrderPayed;
	}

	/** Delivers a paid unfilled order and reports it with message 13. */
	public void PIF_SHOP_HandleUnfilledOrder() {
		if (PIF_SHOP_IsUnfilledOrderPayed()) {
			mUnfilledOrder = null;
			mPayFinishResultText = "支付成功";
			report(MSG_PAY_FINISHED);
		}
	}

	/** Cancels the unfilled order and answers with message 18. */
	public void PIF_SHOP_CancelOrder() {
		if (mUnfilledOrder != null && !mUnfilledOrderPayed) {
			mUnfilledOrder = null;
			mCancelResult = RESULT_YES;
		} else {
			mCancelResult = RESULT_NO;
		}
		report(MSG_CANCEL_ORDER);
	}

	public int PIF_SHOP_GetPaycalcelResult() {
		return mCancelResult;
	}

	public void PIF_SHOP_RequestOrderForTra(ShopOrderParam orderParam) {
		mUnfilledOrder = orderParam;
		mUnfilledOrderPayed = false;
	}

	/** The unfilled order, or null: what the service holds for the user. */
	public ShopOrderParam getUnfilledOrder() {
		return mUnfilledOrder;
	}

	/**
	 * The engine's settlement of WeChat's pay response: paid, the unfilled order is filled and
	 * message 13 reports it; else message 12 reports the cancelled or failed payment.
	 */
	public void settleOrder(boolean paid) {
		if (paid && mUnfilledOrder != null) {
			mUnfilledOrderPayed = true;
			PIF_SHOP_HandleUnfilledOrder();
		} else {
			report(MSG_PAY_CANCELED);
		}
	}

	public String PIF_SHOP_GetPayFinishResult() {
		return mPayFinishResultText;
	}

	public void PIF_SHOP_SetBackDoor(boolean backDoor) {
		mBackDoor = backDoor;
	}

	public boolean isBackDoor() {
		return mBackDoor;
	}

	/** False unless a test's own call to grantDataAuth has authorised that key's data. */
	public boolean PIF_SHOP_GetDataHasAuth(String key) {
		return mAuthorisedData.contains(key);
	}

	public void grantDataAuth(String key) {
		mAuthorisedData.add(key);
	}
}
