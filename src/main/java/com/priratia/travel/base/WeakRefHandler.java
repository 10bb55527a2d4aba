/*
 * Delivers messages to a listener that is held only weakly.
 */
package com.priratia.travel.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Delivers messages on the main thread to a listener that it holds weakly, so a pending message
 * does not keep a closed screen alive.
 */
public class WeakRefHandler extends Handler {

	public interface HandMessage {
		void getMessage(Message msg);
	}

	private WeakReference<HandMessage> mListener;

	public WeakRefHandler() {
		// The handler is bound to the main looper, so handleMessage runs on the main thread
		// whichever thread sent the message.
		super(Looper.getMainLooper());
	}

	public void setListener(HandMessage listener) {
		// Only a weak reference is kept, so something else must hold the listener, or messages
		// stop reaching it once it is collected.
		mListener = new WeakReference<HandMessage>(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		HandMessage listener = mListener == null ? null : mListener.get();
		if (listener != null) {
			listener.getMessage(msg);
		}
	}
}
