/*
 * Fills the exit_dialog layout with the message and the two button texts, and gives each button
 * its listener as passed. The dialog never dismisses itself: a listener that should close it must
 * call dismiss, and a null listener leaves its button without an action.
 */
package com.priratia.travel.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.priratia.travel.MResource;

/**
 * A message with two buttons; each button calls its own listener.
 */
public class MyExitDialog extends Dialog {

	public MyExitDialog(Context context, String message, String leftText, String rightText,
			View.OnClickListener leftListener, View.OnClickListener rightListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getLayoutId(context, "exit_dialog"));
		((TextView) findViewById(MResource.getId(context, "message"))).setText(message);
		// The left button is the layout's confirmButton, and the right one is its cancelButton.
		Button left = (Button) findViewById(MResource.getId(context, "confirmButton"));
		left.setText(leftText);
		left.setOnClickListener(leftListener);
		Button right = (Button) findViewById(MResource.getId(context, "cancelButton"));
		right.setText(rightText);
		right.setOnClickListener(rightListener);
	}
}
