/*
 * Shows the paydialog layout without a title bar and wires only button_buy, to payListener.
 * Closing the dialog after the tap is left to that listener.
 */
package com.priratia.travel.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.priratia.travel.MResource;

/**
 * The choice of payment: its WeChat pay button calls payListener.
 */
public class MyPayDialog extends Dialog {

	public MyPayDialog(Context context, View.OnClickListener payListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getLayoutId(context, "paydialog"));
		findViewById(MResource.getId(context, "button_buy")).setOnClickListener(payListener);
	}
}
