/*
 * Shows the bk_airticket_main layout with the text of the "title" extra in its title view.
 */
package com.priratia.travel.baike;

import android.os.Bundle;
import android.widget.TextView;

import com.priratia.travel.MResource;
import com.priratia.travel.base.BaseActivity;

/**
 * The screen of a service or recommend item: shows the item's title.
 */
public class AirTicketActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "bk_airticket_main"));
		TextView title = (TextView) findViewById(MResource.getId(app, "title"));
		title.setText(getIntent().getStringExtra("title"));
	}
}
