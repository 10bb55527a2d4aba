/*
 * Base class of the Robolectric tests. Before each test it nulls the listed singletons' static
 * instance fields, clears two LauchActivity flags and the engine's BDB choice, and makes starts of
 * undeclared activities fail. Subclasses then drive LauchActivity and read the started intents
 * through waitForStartedActivity or nextStarted.
 */
package com.priratia.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.priratia.travel.Engine.Interface.IF_SysDirector;
import com.priratia.travel.api.edb.EDBUserdata;
import com.priratia.travel.api.shop.Shop;
import com.priratia.travel.api.usermng.UserMng;
import com.priratia.travel.weixin.WeixinHelper;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

/**
 * Starts every test as a fresh process would: Robolectric keeps the static fields of app classes
 * from one test to the next.
 */
public abstract class AppTestCase {

	@Before
	public void freshProcess() throws Exception {
		for (Class<?> singleton : new Class<?>[] { EDBUserdata.class, Shop.class, UserMng.class,
				WeixinHelper.class }) {
			// Each listed class must declare a static field named "instance". getDeclaredField
			// throws otherwise, and the test fails before it runs.
			setStatic(singleton, "instance", null);
		}
		setStatic(LauchActivity.class, "mStartNavi", false);
		setStatic(LauchActivity.class, "gles_init", false);
		// Undoes a BDB chosen by an earlier test, such as "shouer" in LauchActivityTest.
		IF_SysDirector.INSTANCE.PIF_SwitchBDB("");
		// Starting a screen that the manifest does not declare fails, as on a device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		// setAccessible allows a private field to be written, and set with a null target writes a
		// static field.
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Runs the main looper until the app starts its next activity, and returns that intent.
	 */
	protected static Intent waitForStartedActivity(long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		while (System.currentTimeMillis() < end) {
			// Work posted to the main thread from other threads runs when the looper is idled.
			// Each pass therefore idles the looper, checks for a started activity and sleeps 20
			// ms, until the deadline.
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = application.getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(20);
		}
		// Reaching the deadline fails the test instead of returning null.
		throw new AssertionError("no activity was started");
	}

	protected static Intent nextStarted(Activity activity) {
		// Returns null when the activity has started nothing since the last call.
		return shadowOf(activity).getNextStartedActivity();
	}
}
