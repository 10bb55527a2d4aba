/*
 * Lists the names of the commodities returned by Shop's PIF_SHOP_Get_CommodityInfosForTra. Tapping
 * a row opens OfflineBuyActivity with the row's position as "POSITION".
 */
package com.priratia.travel.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.priratia.travel.MResource;
import com.priratia.travel.api.shop.Shop;
import com.priratia.travel.api.shop.modle.ShopCommodityRelaInfo;
import com.priratia.travel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline maps on sale; a row opens its purchase screen.
 */
public class OfflineActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "myself_offline"));
		List<ShopCommodityRelaInfo> commodities = Shop.getInstance().PIF_SHOP_Get_CommodityInfosForTra();
		ArrayList<String> names = new ArrayList<String>();
		// A null result shows an empty list instead of failing.
		if (commodities != null) {
			for (ShopCommodityRelaInfo commodity : commodities) {
				// Names are added one per commodity in the returned order, so a row position
				// equals the commodity's index in that list.
				names.add(commodity.getName());
			}
		}
		ListView list = (ListView) findViewById(MResource.getId(app, "myself_offline_content"));
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, OfflineBuyActivity.class);
		// Only the index goes in the intent, not the commodity itself.
		intent.putExtra("POSITION", position);
		startActivity(intent);
	}
}
