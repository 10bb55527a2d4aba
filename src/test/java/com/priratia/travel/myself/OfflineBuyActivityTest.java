/*
 * Robolectric tests of buying offline data. OfflineBuyActivity lists the items of one shop; a
 * row's buy button goes through the login and WeChat checks to a dialog whose buy button places
 * the order with the Shop singleton. Payment results arrive by building WXPayEntryActivity with
 * WeChat's command-type and error-code extras: code 0 fills and clears the unfilled order, and any
 * other result leaves it standing. Outcomes are read from Shop's unfilled order, the latest toast
 * and the latest dialog's message text. Before each test, WeixinHelper is created as the launch
 * does, with the app's configured WeChat app id.
 */
package com.priratia.travel.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priratia.travel.AppTestCase;
import com.priratia.travel.MResource;
import com.priratia.travel.api.shop.Shop;
import com.priratia.travel.api.shop.modle.ShopOrderParam;
import com.priratia.travel.api.usermng.UserMng;
import com.priratia.travel.korea.wxapi.WXPayEntryActivity;
import com.priratia.travel.weixin.WeixinHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineBuyActivityTest extends AppTestCase {

	private Application app;

	@Before
	public void startWeixinHelperAsTheLaunchDoes() {
		app = RuntimeEnvironment.getApplication();
		// The instance must exist before any screen opens, since the buy path and the pay entry
		// screen run through it; the app id comes from the wx_app_id string.
		WeixinHelper.createInstance(app, app.getString(MResource.getStringId(app, "wx_app_id")));
	}

	private void installWeChat() {
		// Registers a package under WeChat's package name with the shadow package manager, so the
		// app's installed-WeChat check passes; without it, buying stops at the install alert.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(wechat);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * POSITION picks which shop list the screen shows; the offline list screen passes the tapped
	 * row's position here.
	 */
	private static OfflineBuyActivity openShop(int position) {
		return Robolectric.buildActivity(OfflineBuyActivity.class,
				new Intent().putExtra("POSITION", position)).setup().get();
	}

	private static View row(OfflineBuyActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(MResource.getId(activity, "download_list"));
		// Builds the row from the adapter with no view to reuse, so its buttons can be clicked
		// without a layout pass.
		return list.getAdapter().getView(position, null, list);
	}

	private static void buy(OfflineBuyActivity activity, int position) {
		row(activity, position).findViewById(MResource.getId(activity, "off_charge")).performClick();
		// Idles so the dialog or screen the click posts is in place for the next step.
		idle();
	}

	private static void clickInLatestDialog(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The button id is resolved through the dialog's own context.
		dialog.findViewById(MResource.getId(dialog.getContext(), name)).performClick();
		idle();
	}

	private static String latestDialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(MResource.getId(dialog.getContext(), "message"))).getText().toString();
	}

	/** WeChat's answer, delivered as WeChat starts the pay entry screen. */
	private static WXPayEntryActivity payResponse(int type, int errCode) {
		// The extras use the keys the WeChat SDK uses for a response, so the entry screen takes
		// them as WeChat's reply when it is created; idling then lets the work that reply posts
		// run.
		Intent intent = new Intent().putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, type)
				.putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
		idle();
		return entry;
	}

	@Test
	public void loggedInWithWeChatPlacesTheTappedOrderAndAPaidResponseFinishesIt() {
		UserMng.getInstance().UserManager_Login("traveller", "secret");
		installWeChat();
		OfflineBuyActivity activity = openShop(1);
		View first = row(activity, 0);
		assertEquals("30天使用权限", ((TextView) first.findViewById(MResource.getId(activity, "orderName"))).getText());
		assertEquals("8元", ((TextView) first.findViewById(MResource.getId(activity, "price"))).getText());

		// Buying row 1 of shop 1 gives an order with the logged-in user's id, pay id 3, commodity
		// 102, tradeway 4 and quantity 1.
		buy(activity, 1);
		clickInLatestDialog("button_buy");
		ShopOrderParam order = Shop.getInstance().getUnfilledOrder();
		assertEquals(UserMng.getInstance().UserManager_GetUserInfo().getAcUserId(), order.getUserId());
		assertEquals(3, order.getPayId());
		assertEquals(102, order.getInfo().getCommodityId());
		assertEquals(4, order.getInfo().getTradewayId());
		assertEquals(1, order.getInfo().getQuantity());

		// Pay command with code 0 is a paid reply: the entry screen finishes, the success toast
		// shows and no unfilled order remains.
		WXPayEntryActivity entry = payResponse(ConstantsAPI.COMMAND_PAY_BY_WX, 0);
		assertTrue(entry.isFinishing());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertNull(Shop.getInstance().getUnfilledOrder());
	}

	@Test
	public void loggedOutBuyLogsInFirstThenWithoutWeChatOnlyAlerts() {
		// Logged out, the buy click shows a toast and starts LoginActivity for a result instead of
		// the buy dialog.
		OfflineBuyActivity activity = openShop(0);
		buy(activity, 0);
		assertEquals("请先登录再购买", ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

		UserMng.getInstance().UserManager_Login("traveller", "secret");
		// Logging in and then handing back RESULT_OK resumes the purchase; with no WeChat package
		// it stops at the install alert and places no order.
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
		idle();
		assertEquals("您还没有安装微信，请安装后再购买", latestDialogMessage());
		assertNull(Shop.getInstance().getUnfilledOrder());
	}

	@Test
	public void buyingAgainWhileUnpaidCancelsAndReordersAndACancelledPaymentAsksWhy() {
		UserMng.getInstance().UserManager_Login("traveller", "secret");
		installWeChat();
		OfflineBuyActivity activity = openShop(0);
		buy(activity, 0);
		clickInLatestDialog("button_buy");
		// A second buy while the first order is unpaid replaces it, so the held order carries row
		// 1's tradeway, 2, not row 0's.
		buy(activity, 1);
		clickInLatestDialog("button_buy");
		assertEquals(2, Shop.getInstance().getUnfilledOrder().getInfo().getTradewayId());

		// Code -2 is a cancelled payment: the entry screen still finishes, the screen asks whether
		// something went wrong, and the order stays unfilled for another try.
		WXPayEntryActivity entry = payResponse(ConstantsAPI.COMMAND_PAY_BY_WX, -2);
		assertTrue(entry.isFinishing());
		assertEquals("支付未完成，您是否遇到了问题？", latestDialogMessage());
		assertEquals(2, Shop.getInstance().getUnfilledOrder().getInfo().getTradewayId());

		// A reply whose command type is not pay also finishes the entry screen but leaves the held
		// order as it was.
		assertTrue(payResponse(ConstantsAPI.COMMAND_PAY_BY_WX + 1, 0).isFinishing());
		assertEquals(2, Shop.getInstance().getUnfilledOrder().getInfo().getTradewayId());
	}

	@Test
	public void aCancelTheScreenDidNotAskForOffersToPayAgainAndAFailedCancelIsShown() {
		UserMng.getInstance().UserManager_Login("traveller", "secret");
		installWeChat();
		OfflineBuyActivity activity = openShop(0);
		// With no order held the cancel fails, and the screen shows the failure toast.
		Shop.getInstance().PIF_SHOP_CancelOrder();
		idle();
		assertEquals("取消订单失败!", ShadowToast.getTextOfLatestToast());

		buy(activity, 1);
		clickInLatestDialog("button_buy");
		// This cancel succeeds and empties the held order; because the screen did not start it,
		// the screen offers to pay again, and confirming places row 1's order anew with tradeway
		// 2.
		Shop.getInstance().PIF_SHOP_CancelOrder();
		idle();
		assertNull(Shop.getInstance().getUnfilledOrder());
		assertEquals("订单已取消，是否继续支付？", latestDialogMessage());
		clickInLatestDialog("confirmButton");
		assertEquals(2, Shop.getInstance().getUnfilledOrder().getInfo().getTradewayId());
	}
}
