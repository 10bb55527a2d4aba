/*
 * Runs LauchActivity with Robolectric and checks which screen it opens. A first start with no
 * stored path copies the asset data into the data folder and records the path and version. A later
 * start with both stored copies nothing and routes by the terms flag and the data authorisation. A
 * third test checks the screen height kept in LauchActivity's mHeight.
 */
package com.priratia.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ProgressBar;

import com.priratia.travel.api.com.Common;
import com.priratia.travel.api.com.FileManager;
import com.priratia.travel.api.edb.EDBUserdata;
import com.priratia.travel.api.shop.Shop;
import com.priratia.travel.Engine.Interface.IF_SysDirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LauchActivityTest extends AppTestCase {

	private Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void firstStartCopiesTheDataAndLeadsToTheGuide() throws Exception {
		ActivityController<LauchActivity> controller = Robolectric.buildActivity(LauchActivity.class).setup();
		Intent next = waitForStartedActivity(30000);

		// With no stored settings, the first start leads to LeadActivity.
		assertEquals(LeadActivity.class.getName(), next.getComponent().getClassName());
		String dataPath = Common.getInstance().getStoragePath(context());
		assertEquals(FileManager.getExternalSdCardPath(context()), dataPath);
		assertTrue(new File(dataPath, "tsconfig.json").isFile());
		// A file from a subfolder of the assets lands in the matching subfolder of the data
		// folder.
		assertTrue(new File(dataPath, "map/regions.txt").isFile());
		ProgressBar progressBar = (ProgressBar) controller.get().findViewById(
				MResource.getId(context(), "progressBar_load"));
		// The two copied files set both the maximum and the final progress to 2.
		assertEquals(2, progressBar.getMax());
		assertEquals(2, progressBar.getProgress());
		assertEquals(1, Common.getInstance().getVersion(context()));
	}

	@Test
	public void laterStartsCopyNothingAndFollowTheTermsAndTheAuthorisation() throws Exception {
		// The three launches share one process, as a relaunch after back does.
		File dataDir = new File(FileManager.getExternalSdCardPath(context()));
		// Storing a path and version 1 beforehand marks the data as already copied.
		Common.getInstance().setStoragePath(context(), dataDir.getPath());
		Common.getInstance().setVersion(context(), 1);
		IF_SysDirector.INSTANCE.PIF_SwitchBDB("shouer");

		Intent next = launch();
		assertEquals(MainReccomand.class.getName(), next.getComponent().getClassName());
		// The "key" extra carries the BDB name switched to above.
		assertEquals("shouer", next.getStringExtra("key"));
		assertFalse(new File(dataDir, "tsconfig.json").exists());

		EDBUserdata.getInstance().setIsAccept(1);
		next = launch();
		assertEquals(CommonMainActivity.class.getName(), next.getComponent().getClassName());
		// With the terms accepted and no data authorisation, viewFlag is 3. After grantDataAuth
		// below it becomes 1.
		assertEquals(3, next.getIntExtra("viewFlag", 0));

		Shop.getInstance().grantDataAuth("shouer");
		assertEquals(1, launch().getIntExtra("viewFlag", 0));
	}

	@Test
	public void theEngineHeightLeavesOutANavigationBarThatTheDeviceReports() throws Exception {
		Common.getInstance().setStoragePath(context(), FileManager.getExternalSdCardPath(context()));
		Common.getInstance().setVersion(context(), 1);
		// With this property at "0", the expected height below also subtracts the navigation bar.
		ShadowSystemProperties.override("qemu.hw.mainkeys", "0");

		LauchActivity activity = Robolectric.buildActivity(LauchActivity.class).setup().get();
		waitForStartedActivity(30000);
		Resources rs = activity.getResources();
		// Example: a 1920-pixel display with a 63-pixel status bar and a 126-pixel navigation bar
		// gives 1920 + 100 - 63 - 126 = 1831.
		int expected = rs.getDisplayMetrics().heightPixels + 100
				- rs.getDimensionPixelSize(rs.getIdentifier("status_bar_height", "dimen", "android"))
				- rs.getDimensionPixelSize(rs.getIdentifier("navigation_bar_height", "dimen", "android"));
		assertEquals(expected, (int) ReflectionHelpers.getField(activity, "mHeight"));
	}

	private Intent launch() throws Exception {
		// setup moves the activity through create, start and resume before the wait for the screen
		// it opens.
		Robolectric.buildActivity(LauchActivity.class).setup();
		return waitForStartedActivity(30000);
	}
}
