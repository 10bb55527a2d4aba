/*
 * Robolectric tests of BackDoorActivity, which shows the build's product id, version and server
 * hosts and has a toggle for the backdoor flag. The first test first copies the assets/db data
 * into the app's storage path, as a first launch would, so the labels get their values; the second
 * test skips that and expects only the bare label prefixes. Leaving after the toggle changed asks
 * for confirmation. The dialog's positive button finishes the screen and stores the flag where
 * Common and Shop report it, so a newly opened screen starts with the toggle on.
 */
package com.priratia.travel.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priratia.travel.AppTestCase;
import com.priratia.travel.MResource;
import com.priratia.travel.api.com.Common;
import com.priratia.travel.api.com.FileManager;
import com.priratia.travel.api.shop.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackDoorActivityTest extends AppTestCase {

	private static String text(BackDoorActivity activity, String name) {
		return ((TextView) activity.findViewById(MResource.getId(activity, name))).getText().toString();
	}

	private static BackDoorActivity open() {
		return Robolectric.buildActivity(BackDoorActivity.class).setup().get();
	}

	/** What a first launch leaves behind: the data folder, with assets/db copied into it. */
	private static void copyData() {
		Context context = RuntimeEnvironment.getApplication();
		String path = FileManager.getExternalSdCardPath(context);
		// The path is registered with Common first, then the db asset folder is copied into that
		// same path.
		Common.getInstance().setStoragePath(context, path);
		FileManager.copyFilesFassets(context, "db", path, null);
	}

	@Test
	public void showsTheBuildAndHostsAndStoresAChangedFlagOnConfirm() {
		copyData();
		BackDoorActivity activity = open();
		assertEquals("产品ID：10086", text(activity, "productid"));
		assertEquals("软件版本：1.0.0", text(activity, "softvision"));
		assertEquals("versionCode:1", text(activity, "softcode"));
		assertEquals("versionName:1.0.0", text(activity, "softid"));
		assertEquals("免费授权地址：http://localhost:8080/auth/free", text(activity, "backdoor_activity"));
		assertEquals("用户服务器：localhost:8082", text(activity, "backdoor_user"));
		assertEquals("商城服务器：localhost:8081", text(activity, "backdoor_shop"));
		assertEquals("授权服务器：localhost:8083", text(activity, "backdoor_auth"));

		ToggleButton toggle = (ToggleButton) activity.findViewById(MResource.getId(activity, "mTogBtn_backdoor"));
		assertFalse(toggle.isChecked());
		// Changing the toggle is what makes back stop and ask, instead of finishing at once.
		toggle.performClick();
		activity.findViewById(MResource.getId(activity, "back")).performClick();
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so anything the positive button posted has run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertTrue(Common.getInstance().getTestBackdoorFlag(activity));
		assertTrue(Shop.getInstance().isBackDoor());
		// A fresh screen reads the stored flag back, so its toggle starts checked.
		assertTrue(((ToggleButton) open().findViewById(MResource.getId(activity, "mTogBtn_backdoor"))).isChecked());
	}

	@Test
	public void withoutTheConfigFileKeepsTheLabelsAndAnUnchangedBackJustCloses() {
		// No copyData here, so the host labels keep only their fixed prefix.
		BackDoorActivity activity = open();
		assertEquals("用户服务器：", text(activity, "backdoor_user"));
		assertEquals("授权服务器：", text(activity, "backdoor_auth"));
		activity.findViewById(MResource.getId(activity, "back")).performClick();
		// With the flag unchanged, back closes at once and no dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
	}
}
