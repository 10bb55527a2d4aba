/*
 * Hosts two tabs in the "content" container and swaps them when a button is tapped. main_button
 * shows the encyclopedia tab, and any other tapped view shows the profile tab. Each tap builds a
 * new fragment and replaces the shown one, so a tab starts fresh every time it is chosen.
 */
package com.priratia.travel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.priratia.travel.baike.NewBaikeFragment;
import com.priratia.travel.base.BaseActivity;
import com.priratia.travel.myself.MyselfFragment;

/**
 * The main screen: the encyclopedia tab and the profile tab.
 */
public class CommonMainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "activity_main"));
		findViewById(MResource.getId(app, "main_button")).setOnClickListener(this);
		findViewById(MResource.getId(app, "main_button_2")).setOnClickListener(this);
		// After a recreation the fragment manager restores the shown tab itself, so adding one
		// here would replace it.
		if (savedInstanceState == null) {
			showTab(new NewBaikeFragment());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getId(app, "main_button")) {
			showTab(new NewBaikeFragment());
		} else {
			showTab(new MyselfFragment());
		}
	}

	private void showTab(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(MResource.getId(app, "content"), fragment).commit();
	}
}
