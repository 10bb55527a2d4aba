/*
 * Shows the lead layout, and its start button moves on to the terms screen MainReccomand.
 */
package com.priratia.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priratia.travel.base.BaseActivity;

/**
 * Shown once after an install or upgrade; goes on to the terms screen.
 */
public class LeadActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "activity_lead"));
		findViewById(MResource.getId(app, "start_btn")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, MainReccomand.class));
		// Finishing keeps this screen off the back stack, so back from the terms screen does not
		// return here.
		finish();
	}
}
