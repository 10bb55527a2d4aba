/*
 * Lets the user pick one of the trade ways of a commodity, chosen by index from the Shop
 * singleton's list, and drives ordering and payment for it. Each row's charge button records the
 * trade way index, sends a user who is not logged in through LoginActivity for a result, then
 * opens a pay dialog if the WeChat API reports an installed, supported client. Confirming asks
 * Shop about any unfilled order. Shop reports back through the pay-finish callback set in
 * onResume, which posts each code as a message to getMessage. getMessage then pays off, cancels or
 * replaces the old order, builds the new order from shopPosition and tradewayPosition, and reacts
 * to cancel and finish codes with dialogs and toasts.
 */
package com.priratia.travel.myself;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priratia.travel.MResource;
import com.priratia.travel.api.shop.Shop;
import com.priratia.travel.api.shop.modle.ShopCommodityRelaInfo;
import com.priratia.travel.api.shop.modle.ShopOrderParam;
import com.priratia.travel.api.shop.modle.ShopOrderParamInfo;
import com.priratia.travel.api.shop.modle.ShopTradeWayRelaInfo;
import com.priratia.travel.api.usermng.UserMng;
import com.priratia.travel.api.usermng.model.UserInfo;
import com.priratia.travel.base.BaseActivity;
import com.priratia.travel.base.WeakRefHandler;
import com.priratia.travel.ui.MyAlertDialog;
import com.priratia.travel.ui.MyExitDialog;
import com.priratia.travel.ui.MyPayDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class OfflineBuyActivity extends BaseActivity implements View.OnClickListener, WeakRefHandler.HandMessage{
	private ListView listView;
	private MyBuyAdapter myBuyAdapter;
	/**
	 * Commodity list read in onCreate; requestOrderForTra indexes it with shopPosition, so that
	 * index must be in range when an order is built.
	 */
	private List<ShopCommodityRelaInfo> mShopCommodityRelaInfos;
	private TextView title;
	private ImageView back;
	
	/**
	 * Commodity index from the POSITION extra, default 0; both the adapter and the order builder
	 * read it, so it selects which commodity's trade ways are listed and bought.
	 */
	private int shopPosition;
	/**
	 * Index of the tapped trade way row, set in the row click before any login or pay step and
	 * read later by requestOrderForTra after the asynchronous callbacks.
	 */
	private int tradewayPosition;
	
	/**
	 * Request code of the login screen; onActivityResult resumes the purchase only for this code
	 * together with RESULT_OK.
	 */
	private static final int REQUEST_CODE = 1;
	private static final String TAG = "OfflineBuyActivity";
	private MyExitDialog myExitDialog;
	private MyExitDialog myDialog_continuePay;
	private MyAlertDialog myAlertDialog;
	
	/**
	 * True only between sending a cancel for an unpaid old order and receiving its result, so code
	 * 18 knows to create the replacement order instead of offering to continue paying.
	 */
	private boolean bCancelOrderFlag = false;
	private MyPayDialog myPayDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "myself_offline_shop"));
		shopPosition = getIntent().getIntExtra("POSITION", 0);
		Log.e(TAG, "shopPosition" + shopPosition);
		// initView fetches its own list for the adapter, so the adapter and this field each hold
		// what their own call to Shop returned.
		mShopCommodityRelaInfos = getOffline();
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registered on each resume so the Shop callback targets this instance; each code it
		// reports becomes an empty message with that what value and arrives in getMessage.
		Shop.getInstance().setPayFinishResult(new Shop.PayFinishResult() {

			@Override
			public void callback(int what) {
				sendEmptyMessage(what);				
			}
		});	
	}
	private void initView(){
		this.title = (TextView)findViewById(MResource.getId(app, "title"));
		title.setText(MResource.getStringId(app, "buy_title"));
		this.listView = (ListView)findViewById(MResource.getId(app, "download_list"));
		myBuyAdapter = new MyBuyAdapter(this, getOffline());
		listView.setAdapter(myBuyAdapter);
		myBuyAdapter.notifyDataSetChanged();
		this.back = (ImageView)findViewById(MResource.getId(app, "back"));
		back.setOnClickListener(this);
		// Makes this activity's getMessage receive the messages posted through sendEmptyMessage.
		setListenerMessage(this);
		bCancelOrderFlag = false;
	}
	/**
	 *		判断是否安装了微信客户端
	 * @param context
	 * @return true 安装了微信 反之 未安装微信
	 */
	public static boolean isWeixinAvilible(Context context){
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// Flag 0 asks for plain package info; the loop returns at the first package named
		// com.tencent.mm, and false if none matches or the list is null.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){
				String pn = pinfo.get(i).packageName;
				if(pn.equals("com.tencent.mm")){
					return true;
				}
			}
		}
		return false;
	}
	private boolean isWXAppInstalledAndSupported() {
	  // Both checks must pass: a client that is installed but fails the API support check still
	  // counts as unavailable.
	  IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	  return msgApi.isWXAppInstalled()&&msgApi.isWXAppSupportAPI();
	} 
	private List<ShopCommodityRelaInfo> getOffline(){
		// A null result from Shop becomes an empty list, so the adapter and callers never receive
		// null from here.
		List<ShopCommodityRelaInfo> mShopCommodityRelaInfos = Shop.getInstance().PIF_SHOP_Get_CommodityInfosForTra();
		if(mShopCommodityRelaInfos == null){
			return new ArrayList<ShopCommodityRelaInfo>();
		}else{
			return mShopCommodityRelaInfos;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(TAG, "onActivityResult start.....");
		// A cancelled login, or any other request code, leaves the purchase flow stopped.
		if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
			Log.e(TAG, "onActivityResult requestCode..... " + requestCode + " resultCode..... " + resultCode);
			commenBuyDialog();
		}
	}
	
	
	public void commenBuyDialog() {
		// The pay dialog's confirm does not create an order directly; it first asks Shop about
		// unfilled orders, and the reply, arriving as code 19, decides the next step.
		if(isWXAppInstalledAndSupported()){
			myPayDialog = new MyPayDialog(this,new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Shop.getInstance().PIF_SHOP_RequestUnfilledOrderForTravel();
					myPayDialog.dismiss();
					// The dialog shown here is hidden again by hideDialog when code 12 or 13
					// arrives.
					showDialog();
				}

			});
			myPayDialog.show();
		}else{
			myAlertDialog = new MyAlertDialog(
		    			OfflineBuyActivity.this,
		    			getString(MResource.getStringId(app, "buy_uninstallwx")));
		    		myAlertDialog.show();
		}
	}
	
	public void requestOrderForTra(){
		// Builds an order for one unit: user id from the current UserMng user, pay id fixed at 3,
		// commodity and trade way ids from shopPosition and tradewayPosition; for example
		// shopPosition 0 with a tap on the second row gives the first commodity's trade way at
		// index 1.
		ShopOrderParam shopOrderParam = new ShopOrderParam();
		UserInfo userInfo = UserMng.getInstance().UserManager_GetUserInfo();
		shopOrderParam.setUserId(userInfo.getAcUserId());
		shopOrderParam.setPayId(3);
    	ShopOrderParamInfo shopOrderParamInfo = new ShopOrderParamInfo();
    	shopOrderParamInfo.setCommodityId(mShopCommodityRelaInfos.get(shopPosition).getId());
    	shopOrderParamInfo.setTradewayId(mShopCommodityRelaInfos.get(shopPosition).getTradewayInfo().get(tradewayPosition).getTradewayId());
    	shopOrderParamInfo.setQuantity(1);
    	shopOrderParam.setInfo(shopOrderParamInfo);
    	Shop.getInstance().PIF_SHOP_RequestOrderForTra(shopOrderParam);
    	myPayDialog.dismiss();
	}
	
	@Override
	public void getMessage(Message msg) {
		switch (msg.what) {
		case 19: // unfilled order result
			int unfilledResult = Shop.getInstance().PIF_SHOP_GetUnfilledOrderResult();
			// Any other result goes straight to a new order; on 1000001 a paid old order is handed
			// to Shop, while an unpaid one is cancelled first and the flag makes code 18 create
			// the new order afterwards.
			if (unfilledResult == 1000001) {
				// 还有未履行订单
				if(Shop.getInstance().PIF_SHOP_IsUnfilledOrderPayed()){
					Shop.getInstance().PIF_SHOP_HandleUnfilledOrder();
				}else{
					// 取消当前订单并生成新订单
					bCancelOrderFlag = true;
					Shop.getInstance().PIF_SHOP_CancelOrder();
				}
			}else{
				//生成新订单
				requestOrderForTra();
			}
			break;
		case 18: // cancel order result
			int cancelResult = Shop.getInstance().PIF_SHOP_GetPaycalcelResult();
			// On success the flag separates two paths: a cancel started at code 19 creates the
			// replacement order and clears the flag, while any other cancel closes the cancel
			// dialog and asks whether to continue paying.
			if(cancelResult == 1000001){
				if(bCancelOrderFlag){
					// 旧订单取消成功生产新order
					requestOrderForTra();
					bCancelOrderFlag = false;
				}else{
					if(myExitDialog != null){
						myExitDialog.dismiss();
					}
					myDialog_continuePay = new MyExitDialog(OfflineBuyActivity.this, getString(MResource.getStringId(app, "buy_continuepay")), 
							getString(MResource.getStringId(app, "remove_history_yes")), 
							getString(MResource.getStringId(app, "remove_history_no")), 
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									requestOrderForTra();		
									myDialog_continuePay.dismiss();
								}
							}, 
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									myDialog_continuePay.dismiss();
								}
							});
					myDialog_continuePay.show();
				}
			}else{
				//弹出取消订单失败提示
				Toast.makeText(this, "取消订单失败!", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 12: // payment canceled
			hideDialog();
			// Both buttons of this dialog only dismiss it; the field is kept so that code 18 and
			// code 13 can close it later.
			myExitDialog = new MyExitDialog(this, getString(MResource.getStringId(app, "buy_cancel_msg")), 
				getString(MResource.getStringId(app, "buy_havetrouble")), 
				getString(MResource.getStringId(app, "buy_complete")), 
					new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						myExitDialog.dismiss();
					}
				}, new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						myExitDialog.dismiss();
					}
					
				});
			myExitDialog.show();
			break;
		case 13: // payment finished
			// The text shown comes from Shop, not from the message itself; the shown dialog and
			// the cancel dialog are closed after it.
			String payResult =  Shop.getInstance().PIF_SHOP_GetPayFinishResult();
			Toast.makeText(this, payResult, Toast.LENGTH_SHORT).show();
			hideDialog();
			if(myExitDialog != null){
				myExitDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
			if(v.getId() == MResource.getId(app, "back")){
				onBackPressed();
			}
	}
	
	/**
	 * Lists the trade ways of the commodity at shopPosition, one row per trade way.
	 */
	class MyBuyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private List<ShopCommodityRelaInfo> mShopCommodityRelaInfos;
		private Context context;
		
		
		public class ViewHolder{
			public TextView orderName;
			public TextView price;
			public ImageView off_charge;
		}

		public MyBuyAdapter(Context context, List<ShopCommodityRelaInfo> mShopCommodityRelaInfos) {
			this.mShopCommodityRelaInfos = mShopCommodityRelaInfos;
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}
		
		
		@Override
		public int getCount() {
			// The count is that commodity's trade way number rather than the list size, so getView
			// indexes the trade way list with positions from 0 up to the count minus one.
			if(mShopCommodityRelaInfos == null || mShopCommodityRelaInfos.size() == 0){
				return 0;
			}else{
				return mShopCommodityRelaInfos.get(shopPosition).getTradewayNum();
			}
		}

		@Override
		public Object getItem(int position) {
			return mShopCommodityRelaInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Reuses a recycled row and its tagged holder when given, and inflates and tags a new
			// row only when convertView is null.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(MResource.getLayoutId(app, "myself_offline_shop_listview"), null);
				holder.orderName = (TextView)convertView.findViewById(MResource.getId(app, "orderName"));
				holder.price = (TextView)convertView.findViewById(MResource.getId(app, "price"));
				holder.off_charge = (ImageView)convertView.findViewById(MResource.getId(app, "off_charge"));
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			ShopTradeWayRelaInfo shopTradeWayRelaInfo = mShopCommodityRelaInfos.get(shopPosition).getTradewayInfo().get(position);
			// A validity of 0 gets the month suffix and any other value the day suffix; for
			// example validity 30 with price 12 shows "30天使用权限" and "12元", while validity 0 shows
			// "0月使用权限".
			String suffix = shopTradeWayRelaInfo.getValidity() == 0 ? "月":"天";
			
			holder.orderName.setText(shopTradeWayRelaInfo.getValidity()+ suffix + "使用权限");
			holder.price.setText(shopTradeWayRelaInfo.getPrice() + "元");
			// A new listener is set on each bind, so a recycled row always buys the trade way at
			// its current position.
			holder.off_charge.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					tradewayPosition = position;
					if(UserMng.getInstance().UserManager_IsLogin()){
						commenBuyDialog();
					}else{
						Toast.makeText(OfflineBuyActivity.this, getString(MResource.getStringId(app, "wx_buy_toast")), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(OfflineBuyActivity.this, LoginActivity.class);
						intent.putExtra("LoginTag", 1);
						// The result of the login screen returns to onActivityResult with
						// REQUEST_CODE, where RESULT_OK reopens the pay dialog.
						startActivityForResult(intent, REQUEST_CODE);
					}
				}
			});
			return convertView;
		}
		
	}
}
