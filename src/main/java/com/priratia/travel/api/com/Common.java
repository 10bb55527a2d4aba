/*
 * Reads and writes three settings in the private "common" SharedPreferences file through one
 * process-wide instance. The instance holds no values itself: every getter reads the file again,
 * and every setter writes to it at once. Values therefore outlive the process, and a new instance
 * sees them.
 */
package com.priratia.travel.api.com;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in the app's SharedPreferences: the data folder, the version whose data was
 * copied there, and the test backdoor flag.
 */
public class Common {

	private static final String PREFS_NAME = "common";
	private static final String KEY_STORAGE_PATH = "storage_path";
	private static final String KEY_VERSION = "version";
	private static final String KEY_TEST_BACKDOOR = "test_backdoor";

	private static Common instance;

	public static synchronized Common getInstance() {
		if (instance == null) {
			instance = new Common();
		}
		return instance;
	}

	private SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @return the data folder, or an empty string before the first start has chosen one
	 */
	public String getStoragePath(Context context) {
		return getPreferences(context).getString(KEY_STORAGE_PATH, "");
	}

	public void setStoragePath(Context context, String path) {
		// commit writes to disk before returning, so the value is saved even if the process ends
		// right after.
		getPreferences(context).edit().putString(KEY_STORAGE_PATH, path).commit();
	}

	/**
	 * @return the versionCode whose data was copied last, or 0 before any copy
	 */
	public int getVersion(Context context) {
		// 0 is the default. The launch test stores 1 here together with a path to mark the data as
		// already copied.
		return getPreferences(context).getInt(KEY_VERSION, 0);
	}

	public void setVersion(Context context, int version) {
		getPreferences(context).edit().putInt(KEY_VERSION, version).commit();
	}

	public boolean getTestBackdoorFlag(Context context) {
		return getPreferences(context).getBoolean(KEY_TEST_BACKDOOR, false);
	}

	public void setTestBackdoorFlag(Context context, boolean flag) {
		getPreferences(context).edit().putBoolean(KEY_TEST_BACKDOOR, flag).commit();
	}
}
