/*
 * Shows the terms layout and logs the "key" extra it was started with. The accept button records
 * the acceptance and opens the main screen.
 */
package com.priratia.travel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.priratia.travel.api.edb.EDBUserdata;
import com.priratia.travel.base.BaseActivity;

/**
 * The terms screen: accepting them records it in the engine's user data and opens the main
 * screen.
 */
public class MainReccomand extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "main_reccomand"));
		Log.d("MainReccomand", "key --> " + getIntent().getStringExtra("key"));
		findViewById(MResource.getId(app, "btn_acp")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Once this flag is 1, the launch test expects later launches to go straight to
		// CommonMainActivity instead of this screen.
		EDBUserdata.getInstance().setIsAccept(1);
		startActivity(new Intent(this, CommonMainActivity.class));
		// Finishing drops the terms screen from the back stack.
		finish();
	}
}
