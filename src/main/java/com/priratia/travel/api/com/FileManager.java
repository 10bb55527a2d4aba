/*
 * Gives the data folder's location and fills it from the app's assets. getFileCnt counts the asset
 * files, and copyFilesFassets copies the same tree, passing a running count to ProgreesUpdate
 * after each file. The launch test sees this count as a progress bar whose maximum and final value
 * are both 2 for two files.
 */
package com.priratia.travel.api.com;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the data folder: where it lives, emptying it, and copying the app's assets
 * into it.
 */
public class FileManager {

	private static final String TAG = "FileManager";

	public interface ProgreesUpdate {
		/**
		 * @param size the number of files copied so far
		 */
		void update(int size);
	}

	/**
	 * @return the app's folder on external storage, or its internal files folder when no
	 *         external storage is mounted
	 */
	public static String getExternalSdCardPath(Context context) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is unavailable.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Deletes everything inside dir and keeps dir itself.
	 */
	public static void clearDir(File dir) {
		// listFiles returns null when dir is not a folder or cannot be read, so a missing folder
		// is left alone.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// File.delete cannot remove a folder that still has contents, so the contents go
				// first.
				clearDir(file);
			}
			if (!file.delete()) {
				Log.w(TAG, "cannot delete " + file);
			}
		}
	}

	/**
	 * @return the number of files under the assets folder, its subfolders included
	 */
	public static int getFileCnt(Context context, String assetsPath) {
		try {
			String[] names = context.getAssets().list(assetsPath);
			// list gives an empty array for a file and for an empty or missing folder alike, and
			// opening the path tells a file (1) from the others (0). Example: a folder holding
			// tsconfig.json and map/regions.txt counts 1 + 1 = 2.
			if (names == null || names.length == 0) {
				return isAssetFile(context.getAssets(), assetsPath) ? 1 : 0;
			}
			int count = 0;
			for (String name : names) {
				count += getFileCnt(context, assetsPath + "/" + name);
			}
			return count;
		} catch (IOException e) {
			Log.e(TAG, "getFileCnt " + assetsPath, e);
			return 0;
		}
	}

	/**
	 * Copies the assets folder into destPath, its subfolders included, and reports the number of
	 * files copied so far after each file.
	 */
	public static void copyFilesFassets(Context context, String assetsPath,
			String destPath, ProgreesUpdate progress) {
		copyAssets(context.getAssets(), assetsPath, new File(destPath), progress, 0);
	}

	private static int copyAssets(AssetManager assets, String assetsPath, File dest,
			ProgreesUpdate progress, int copied) {
		try {
			String[] names = assets.list(assetsPath);
			if (names != null && names.length > 0) {
				for (String name : names) {
					// The running count is passed down and returned, so the numbering continues
					// across folders instead of restarting in each one.
					copied = copyAssets(assets, assetsPath + "/" + name,
							new File(dest, name), progress, copied);
				}
				return copied;
			}
			// A listing may name files of subfolders ("map/a.txt"), so the parent is made here.
			dest.getParentFile().mkdirs();
			InputStream in = assets.open(assetsPath);
			OutputStream out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			copied++;
			if (progress != null) {
				progress.update(copied);
			}
		} catch (IOException e) {
			// The error ends only this file. The caller goes on with the next sibling, and the
			// count so far is returned.
			Log.e(TAG, "copy " + assetsPath, e);
		}
		return copied;
	}

	private static boolean isAssetFile(AssetManager assets, String path) {
		try {
			assets.open(path).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
