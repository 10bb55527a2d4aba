/*
 * Gives subclasses the application as app for MResource lookups, a main-thread message channel
 * through WeakRefHandler, and one waiting dialog per screen.
 */
package com.priratia.travel.base;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * Common base of the screens: keeps the application for the MResource lookups, and passes
 * messages to the screen on the main thread through a WeakRefHandler.
 */
public class BaseActivity extends FragmentActivity {

	protected Application app;
	private WeakRefHandler mHandler = new WeakRefHandler();
	private ProgressDialog mWaitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Until this line runs app is null, so any MResource call with app in a subclass must come
		// after super.onCreate.
		app = getApplication();
	}

	public void setListenerMessage(WeakRefHandler.HandMessage listener) {
		mHandler.setListener(listener);
	}

	/**
	 * The handler drops messages sent before setListenerMessage, and also those sent after the
	 * listener has been collected.
	 */
	public void sendEmptyMessage(int what) {
		mHandler.sendEmptyMessage(what);
	}

	public void sendMessage(Message msg) {
		mHandler.sendMessage(msg);
	}

	/**
	 * Shows the waiting dialog while a request is under way.
	 */
	public void showDialog() {
		// The dialog is built on first use and then reused.
		if (mWaitDialog == null) {
			mWaitDialog = new ProgressDialog(this);
			mWaitDialog.setMessage("请稍候...");
			// The dialog is not cancelable, so only hideDialog closes it. hideDialog before any
			// showDialog does nothing.
			mWaitDialog.setCancelable(false);
		}
		mWaitDialog.show();
	}

	public void hideDialog() {
		if (mWaitDialog != null) {
			mWaitDialog.dismiss();
		}
	}
}
