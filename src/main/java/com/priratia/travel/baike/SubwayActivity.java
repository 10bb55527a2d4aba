/*
 * Shows a list of metro maps taken from NewBaikeFragment.metroBeans and opens the chosen one in
 * SubwayImageActivity. onCreate sets the layout, then initView takes the shared list, turns it
 * through getData into City rows for a SubwayAdapter, and setListener wires the back button and
 * row taps. The data comes from the fragment's static field, so it holds whatever that fragment
 * last loaded.
 */
package com.priratia.travel.baike;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priratia.travel.MResource;
import com.priratia.travel.baike.baikebean.City;
import com.priratia.travel.baike.baikebean.MetroBean;
import com.priratia.travel.base.BaseActivity;

import java.util.ArrayList;

public class SubwayActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView back;
	private TextView title;
	private ListView city_listview;
	private ArrayList<MetroBean> metroBeans = new ArrayList<MetroBean>();
	Application app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = getApplication();
		setContentView(MResource.getLayoutId(app, "bk_subway_main"));
		initView();
		setListener();

	}

	public void initView() {
		// Shares the list object with the fragment rather than loading it again.
		metroBeans = NewBaikeFragment.metroBeans;
		title = (TextView) findViewById(MResource.getId(app, "title"));
		title.setText("地铁图");
		back = (ImageView) findViewById(MResource.getId(app, "back"));
		city_listview = (ListView) findViewById(MResource.getId(app,
				"bk_subway_list"));
		SubwayAdapter adapter = new SubwayAdapter(this, getData());
		city_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void setListener() {
		back.setOnClickListener(this);
		city_listview.setOnItemClickListener(this);
	}

	public void onClick(View view) {
		if (view.getId() == MResource.getId(app, "back")) {
			onBackPressed();
		}
	}

	private ArrayList<City> getData() {
		ArrayList<City> list = new ArrayList<City>();
		for (int i = 0; i < metroBeans.size(); i++) {
			City city = new City();
			city.setTitle(metroBeans.get(i).getMetroTitle());
			String str = metroBeans.get(i).getMetroIcon();
			// Strips the four-character file extension, so "beijing.png" becomes the mipmap name
			// "beijing".
			String icon = str.substring(0, str.length() - 4);
			city.setIcon(icon);
			city.setImage(metroBeans.get(i).getMetroImage());
			list.add(city);
		}
		return list;
	}

	/**
	 * Row i matches metroBeans index i because getData built the rows in that order.
	 */
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		String Title = metroBeans.get(i).getMetroTitle();
		String str = metroBeans.get(i).getMetroImage();
		// Passes the map image name without its extension for SubwayImageActivity to resolve,
		// along with the title under the "Title" key.
		String image = str.substring(0, str.length() - 4);
		Intent intent = new Intent(this, SubwayImageActivity.class);
		intent.putExtra("IMAGE", image);
		intent.putExtra("Title", Title);
		startActivity(intent);
	}
}
