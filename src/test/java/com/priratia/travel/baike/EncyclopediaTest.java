/*
 * Robolectric tests of the encyclopedia tab on the main screen. Each test first builds the main
 * screen and idles its looper, so the content from the launch is in place: the subway test opens
 * it only for that state, and the plist test adds a second load on top of the launch's load. The
 * tests then check four things: the category rows and grid cells built from the plist data, the
 * screen, toast or web link each kind of cell produces, the metro city list and its map screen,
 * and that loading the plist again through the GetBaikePlist singleton keeps one copy of every
 * list.
 */
package com.priratia.travel.baike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priratia.travel.AppTestCase;
import com.priratia.travel.CommonMainActivity;
import com.priratia.travel.MResource;
import com.priratia.travel.util.GetBaikePlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest extends AppTestCase {

	/**
	 * Searches under parent rather than the whole window, so cells and rows made straight from an
	 * adapter can be searched; the id comes from MResource.getId with the activity as context.
	 */
	private static View find(Activity activity, View parent, String name) {
		return parent.findViewById(MResource.getId(activity, name));
	}

	private static CommonMainActivity openMainScreen() {
		CommonMainActivity activity = Robolectric.buildActivity(CommonMainActivity.class).setup().get();
		// setup runs create, start and resume; idling then runs whatever those steps posted to the
		// main looper, so the tab content exists before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void encyclopediaTabShowsOneGridPerCategoryAndOpensEachKindOfItem() {
		CommonMainActivity activity = openMainScreen();
		LinearLayout content = (LinearLayout) activity.findViewById(MResource.getId(activity, "bk_content"));
		// Three category rows, the same three categories the plist test counts from getSortedName.
		assertEquals(3, content.getChildCount());
		View services = content.getChildAt(0);
		assertEquals("出行服务", ((TextView) find(activity, services, "baike_content_name")).getText());
		GridView grid = (GridView) find(activity, services, "gridview");
		assertEquals(4, grid.getAdapter().getCount());
		// Cell 0 is asked for directly from the adapter with no view to reuse, so the check does
		// not depend on the grid having laid out children.
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("机票", ((TextView) find(activity, cell, "baike_txt_down")).getText());
		assertNotNull(((ImageView) find(activity, cell, "baike_image_up")).getDrawable());

		// A null view with matching position and id is enough to reach the grid's item listener.
		// The four cells take different paths: a named screen with a title extra, the same with
		// another title, a toast with no screen, and the subway screen.
		grid.performItemClick(null, 0, 0);
		Intent intent = nextStarted(activity);
		assertEquals(AirTicketActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("机票", intent.getStringExtra("title"));
		grid.performItemClick(null, 1, 1);
		assertEquals("酒店", nextStarted(activity).getStringExtra("title"));
		grid.performItemClick(null, 2, 2);
		// The third cell only shows the toast, so nextStarted is expected to give null.
		assertNull(nextStarted(activity));
		assertEquals("亲，功能即将上线啦", ShadowToast.getTextOfLatestToast());
		grid.performItemClick(null, 3, 3);
		assertEquals(SubwayActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

		GridView webGrid = (GridView) find(activity, content.getChildAt(1), "gridview");
		// No browser is installed here to take the VIEW intent.
		shadowOf(activity.getApplication()).checkActivities(false);
		// Cell 1 of the second row must open the second URL, because getWeburl keeps the URLs in
		// grid order, as the plist test checks: position 1 maps to the visa address.
		webGrid.performItemClick(null, 1, 1);
		intent = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.example.com/visa", intent.getDataString());

		// Built with the same title extra the grid click sends, to check that the screen copies
		// that extra into its title view.
		Activity airTicket = Robolectric.buildActivity(AirTicketActivity.class,
				new Intent().putExtra("title", "机票")).setup().get();
		assertEquals("机票", ((TextView) airTicket.findViewById(MResource.getId(airTicket, "title"))).getText());
	}

	@Test
	public void subwayListsTheMetroCitiesAndShowsTheTappedCitysMap() {
		// The returned main screen is not used; it is opened only for the state its launch leaves
		// behind.
		openMainScreen();
		ActivityController<SubwayActivity> controller = Robolectric.buildActivity(SubwayActivity.class).setup();
		SubwayActivity subway = controller.get();
		ListView list = (ListView) subway.findViewById(MResource.getId(subway, "bk_subway_list"));
		// Two rows, matching the two metro entries the plist test counts.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("首尔", ((TextView) find(subway, row, "bk_sw_city_title")).getText());
		assertNotNull(((ImageView) find(subway, row, "bk_sw_city_icon")).getDrawable());

		// Row 1 starts the map screen with the image name under IMAGE and the city under Title,
		// keys that differ in case. That same intent then builds the map screen below.
		list.performItemClick(null, 1, 1);
		Intent intent = nextStarted(subway);
		assertEquals("metro_fushan", intent.getStringExtra("IMAGE"));
		assertEquals("釜山", intent.getStringExtra("Title"));

		Activity image = Robolectric.buildActivity(SubwayImageActivity.class, intent).setup().get();
		assertEquals("釜山", ((TextView) image.findViewById(MResource.getId(image, "title"))).getText());
		assertNotNull(((ImageView) image.findViewById(MResource.getId(image, "image"))).getDrawable());
		image.findViewById(MResource.getId(image, "back")).performClick();
		assertTrue(image.isFinishing());
	}

	@Test
	public void plistLoadedTwiceKeepsOneCopyWithTheWebUrlsInGridOrder() {
		Activity activity = openMainScreen();
		GetBaikePlist plist = GetBaikePlist.getInstance();
		// This is the second load, because the launch already ran one, so the counts below check
		// that a repeat load does not append duplicates.
		plist.getBaikePlist(activity);
		assertEquals(3, plist.getSortedName().size());
		// Eight items across the three categories; the first category's grid alone has four.
		assertEquals(8, plist.getBaike_list().size());
		assertEquals(2, plist.getMetro_list().size());
		// Two URLs in grid order; the web-cell click in the encyclopedia test relies on that
		// order.
		assertEquals("[https://www.example.com/guide, https://www.example.com/visa]",
				plist.getWeburl().toString());
		// guide_map and url_map are keyed by item name, and after two loads each key still holds
		// one entry.
		assertEquals(1, plist.getGuide_map().get("首尔").size());
		assertEquals(1, plist.getUrl_map().get("签证").size());
	}
}
