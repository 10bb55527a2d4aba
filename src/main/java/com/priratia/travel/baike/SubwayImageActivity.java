/*
 * Shows the metro map screen. The "Title" extra becomes the title, and the image is the mipmap
 * whose name is the "IMAGE" extra. The back view closes the screen.
 */
package com.priratia.travel.baike;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priratia.travel.MResource;
import com.priratia.travel.base.BaseActivity;

/**
 * Shows one city's metro map: the mipmap named by the IMAGE extra, under the Title extra.
 */
public class SubwayImageActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "bk_sw_city_imagelist"));
		TextView title = (TextView) findViewById(MResource.getId(app, "title"));
		// Extra keys are case sensitive: this screen reads "Title" and "IMAGE", while
		// AirTicketActivity reads "title".
		title.setText(getIntent().getStringExtra("Title"));
		ImageView image = (ImageView) findViewById(MResource.getId(app, "image"));
		image.setImageResource(MResource.getMipmapId(app, getIntent().getStringExtra("IMAGE")));
		findViewById(MResource.getId(app, "back")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// onBackPressed finishes this screen, as the system back key does.
		onBackPressed();
	}
}
