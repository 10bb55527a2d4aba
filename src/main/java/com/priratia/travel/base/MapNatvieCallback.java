/*
 * Keeps one start-up listener in a process-wide instance and forwards the engine's onStartUp event
 * to it. A new setOnStartUpListener call replaces the old listener, and null makes later events go
 * nowhere.
 */
package com.priratia.travel.base;

/**
 * Receives the map engine's native callbacks and hands them to the listeners of the app.
 */
public class MapNatvieCallback {

	public interface OnStartUpListener {
		void onStartUp(long lEvent, long lParam);
	}

	private static MapNatvieCallback instance;
	private OnStartUpListener mOnStartUpListener;

	public static synchronized MapNatvieCallback getInstance() {
		if (instance == null) {
			instance = new MapNatvieCallback();
		}
		return instance;
	}

	public void setOnStartUpListener(OnStartUpListener listener) {
		mOnStartUpListener = listener;
	}

	/**
	 * Called by the engine when its start-up has finished.
	 */
	public void onStartUp(long lEvent, long lParam) {
		// With no listener set the event is dropped, not queued.
		if (mOnStartUpListener != null) {
			mOnStartUpListener.onStartUp(lEvent, lParam);
		}
	}
}
