/*
 * Shows the message in the alertdialog layout without a title bar, and its confirm button
 * dismisses the dialog.
 */
package com.priratia.travel.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.priratia.travel.MResource;

/**
 * A message with one button that closes it.
 */
public class MyAlertDialog extends Dialog {

	public MyAlertDialog(Context context, String message) {
		super(context);
		// A window feature must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getLayoutId(context, "alertdialog"));
		((TextView) findViewById(MResource.getId(context, "message"))).setText(message);
		findViewById(MResource.getId(context, "confirmButton")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}
}
