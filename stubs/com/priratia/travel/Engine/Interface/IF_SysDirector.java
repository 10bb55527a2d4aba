/*
 * Stand-in for the native map engine's system interface. Starting it reports start-up on the
 * main thread through the MapNatvieCallback handed to EngineNative.Create; it remembers the region
 * last switched to. There is no map rendering.
 */
package com.priratia.travel.Engine.Interface;

import android.os.Handler;
import android.os.Looper;

import com.priratia.travel.Engine.Interface.Type.PIF_EnvironmentVariables;
import com.priratia.travel.Engine.NativeInteraction.EngineNative;
import com.priratia.travel.base.MapNatvieCallback;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public enum IF_SysDirector {
	INSTANCE;

	private PIF_EnvironmentVariables mEnvironment;
	private String mLastRegion = "";

	public void PIF_Navi_Start(int width, int height, PIF_EnvironmentVariables environment) {
		mEnvironment = environment;
		final MapNatvieCallback callback = EngineNative.getCallback();
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onStartUp(0, 0);
				}
			});
		}
	}

	/**
	 * Writes the key of the region last switched to into buff, padded with zero bytes; all zero
	 * before any switch.
	 */
	public void PIF_iGetLastRegionInfo(byte[] buff) {
		Arrays.fill(buff, (byte) 0);
		byte[] key = mLastRegion.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(key, 0, buff, 0, Math.min(key.length, buff.length));
	}

	public void PIF_SwitchBDB(String key) {
		mLastRegion = key;
	}
}
