/*
 * One Robolectric walk through the profile tab of the main screen. It switches to the tab, logs in
 * through LoginActivity, checks that the tab shows the user after a pause and resume, and then
 * checks which screen each tab entry starts. The click helper idles the main looper after every
 * click so the work the click posts has run. startedScreen turns nextStarted's intent into a class
 * name, or null when nothing was started. The favourites entry opens only once EDBUserdata holds a
 * saved point.
 */
package com.priratia.travel.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priratia.travel.AppTestCase;
import com.priratia.travel.CommonMainActivity;
import com.priratia.travel.MResource;
import com.priratia.travel.api.edb.EDBUserdata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestCase {

	private static void click(Activity activity, String name) {
		activity.findViewById(MResource.getId(activity, name)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String startedScreen(Activity activity) {
		Intent intent = nextStarted(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void profileTabLogsInAndOpensItsScreens() {
		ActivityController<CommonMainActivity> controller = Robolectric.buildActivity(CommonMainActivity.class).setup();
		CommonMainActivity main = controller.get();
		// main_button_2 switches to the profile tab; while logged out, its label shows the login
		// prompt.
		click(main, "main_button_2");
		TextView label = (TextView) main.findViewById(MResource.getId(main, "tv_islogin"));
		assertEquals("登录/注册", label.getText().toString());

		click(main, "rl_avatar");
		assertEquals(LoginActivity.class.getName(), startedScreen(main));
		// The login screen is built on its own rather than from the started intent. An empty name
		// and then an empty password each stop with a toast and keep the screen open.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, "btn_login");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(MResource.getId(login, "et_username"))).setText("traveller");
		click(login, "btn_login");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		((EditText) login.findViewById(MResource.getId(login, "et_password"))).setText("secret");
		// With both fields filled the login succeeds, setting RESULT_OK and finishing.
		click(login, "btn_login");
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		// After a pause and resume the label shows the logged-in name, and the avatar now opens
		// the account screen instead of login.
		controller.pause().resume();
		assertEquals("traveller", label.getText().toString());
		click(main, "rl_avatar");
		assertEquals(AccountActivity.class.getName(), startedScreen(main));

		// With no saved points the favourites entry starts nothing and shows a toast; adding one
		// point makes the same click open the favourites screen.
		click(main, "ll_collect");
		assertNull(startedScreen(main));
		assertEquals("收藏夹没有数据，请添加后再点击", ShadowToast.getTextOfLatestToast());
		EDBUserdata.getInstance().PIF_UD_AddMemoPoint();
		click(main, "ll_collect");
		assertEquals(FavoriteAcivity.class.getName(), startedScreen(main));

		click(main, "iv_setting");
		assertEquals(SettingActivity.class.getName(), startedScreen(main));
		click(main, "ll_about");
		assertEquals(AboutActivity.class.getName(), startedScreen(main));
		click(main, "ll_feeback");
		assertEquals(ContactActivity.class.getName(), startedScreen(main));
		click(main, "iv_activity");
		assertEquals(JoinActivity.class.getName(), startedScreen(main));

		click(main, "ll_mapdata");
		assertEquals(OfflineActivity.class.getName(), startedScreen(main));
		OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class).setup().get();
		ListView list = (ListView) offline.findViewById(MResource.getId(offline, "myself_offline_content"));
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 starts OfflineBuyActivity with POSITION 1, the extra that picks which shop list it
		// shows.
		list.performItemClick(null, 1, 1);
		Intent buy = nextStarted(offline);
		assertEquals(OfflineBuyActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(1, buy.getIntExtra("POSITION", 0));
	}
}
