/*
 * Shows a screen of test settings: the app's version code and name from the package manager,
 * labels built from string resources, and the shop, user and auth server hosts read from a
 * tsconfig.json file under the app's storage path. A toggle starts from the flag stored by Common.
 * When the user leaves through the back image with the toggle changed, a dialog must be confirmed
 * before the new value is saved to Common and passed to Shop, and then the screen closes.
 */
package com.priratia.travel.myself;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priratia.travel.MResource;
import com.priratia.travel.api.com.Common;
import com.priratia.travel.api.shop.Shop;
import com.priratia.travel.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BackDoorActivity extends BaseActivity {

	ImageView back;
	TextView title;
	private ToggleButton mTogBtn_backdoor;// 后门设置ToggleButton
	private TextView backdoor_activity;
	private TextView backdoor_user;
	private TextView backdoor_shop;
	private TextView backdoor_auth;
	
	private TextView productid;
	private TextView softcode;
	private TextView softid;
	private TextView softvision;

	private String TAG="BackDoorActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "backdoor"));
		initView();
		setListener();
	}
	
	private void initView(){
		// Views are looked up by resource name through MResource, so each name used here must
		// exist in the backdoor layout.
		back=(ImageView) findViewById(MResource.getId(app, "back"));
		title=(TextView) findViewById(MResource.getId(app, "title"));
		mTogBtn_backdoor = (ToggleButton) findViewById(MResource.getId(app, "mTogBtn_backdoor"));
		title.setText("后门");

		// 初始化后门设置ToggleButton的状态
		mTogBtn_backdoor.setChecked(Common.getInstance().getTestBackdoorFlag(app));
		
		backdoor_activity=(TextView) findViewById(MResource.getId(app, "backdoor_activity"));
		backdoor_user=(TextView) findViewById(MResource.getId(app, "backdoor_user"));
		backdoor_shop=(TextView) findViewById(MResource.getId(app, "backdoor_shop"));
		backdoor_auth=(TextView) findViewById(MResource.getId(app, "backdoor_auth"));
		
		productid=(TextView) findViewById(MResource.getId(app, "productid"));
		softcode=(TextView) findViewById(MResource.getId(app, "softcode"));
		softid=(TextView) findViewById(MResource.getId(app, "softid"));
		softvision=(TextView) findViewById(MResource.getId(app, "softvision"));
		// Each label is two string resources joined; for example, productid shows the softid text
		// followed by the product_id text.
		productid.setText(getString(MResource.getStringId(app, "softid"))+ getString(MResource.getStringId(app, "product_id")));
		softvision.setText(getString(MResource.getStringId(app, "softversion")) + getString(MResource.getStringId(app, "soft_version")));
		PackageInfo packageInfo = null;
		try {
			// Flag 0 asks for no extra package details, since only versionCode and versionName are
			// read below.
			packageInfo = getPackageManager().getPackageInfo(app.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		int versionCode = packageInfo.versionCode;
		String versionName = packageInfo.versionName;
		softcode.setText("versionCode:"+versionCode);
		softid.setText("versionName:"+versionName);
		
		backdoor_activity.setText(getString(MResource.getStringId(app, "backdoor_activity"))+getString(MResource.getStringId(app, "free_auth_url")));
		getData(getJsonData());
	}
	private String getJsonData(){
			//数据路径
		   String path=Common.getInstance().getStoragePath(app);
		   path=path+"/tsconfig.json";
		   String data="";
		   File f=new File(path);
		   try (FileInputStream fi=new FileInputStream(f)) {
			   byte [] str=new byte [1024];
			   // A single read into a 1024-byte buffer, so at most the first 1024 bytes of the
			   // file are used. An empty file makes read return -1, and the exception the String
			   // constructor then throws is caught by the general handler, which leaves data
			   // empty.
			   int len=fi.read(str);
			   data=new String(str,0,len);
			   Log.e(TAG, data);
			} catch (IOException e) {
				e.printStackTrace();
			}catch (Exception e) {
					e.printStackTrace();
			} 
		// Returns the empty string when the file is missing or unreadable; getData then fails to
		// parse it and leaves the three server labels unset.
		return data; 
	}	
		
	private void getData(String data){
		try {
			// Expects an object holding SHOP, USER and AUTH objects, each with its own host
			// string. A missing key throws before any setText call, so either all three labels are
			// filled or none is.
			JSONObject jObj = new JSONObject(data);	
			JSONObject shopObject = jObj.getJSONObject("SHOP");
			JSONObject userObject = jObj.getJSONObject("USER");
			JSONObject authObject = jObj.getJSONObject("AUTH");
			String shopurl=shopObject.getString("shop_server_host");
			Log.e(TAG, shopurl);
			String userurl=userObject.getString("user_server_host");
			Log.e(TAG, userurl);
			String authurl=authObject.getString("auth_server_host");
			Log.e(TAG, authurl);
			
			backdoor_user.setText(getString(MResource.getStringId(app, "backdoor_user"))+userurl);
			backdoor_shop.setText(getString(MResource.getStringId(app, "backdoor_shop"))+shopurl);
			backdoor_auth.setText(getString(MResource.getStringId(app, "backdoor_auth"))+authurl);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void setListener()
	{
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares the saved flag with the toggle, so an unchanged setting closes the
				// screen at once with no prompt.
				if (Common.getInstance().getTestBackdoorFlag(app) != mTogBtn_backdoor.isChecked()) {
					new AlertDialog.Builder(BackDoorActivity.this).setTitle("友情提示").setMessage("后门设置有改动,需要重新启动应用程序！")
							.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// Only the confirm button saves anything. The value is stored
									// in Common and handed to Shop before the screen closes, and
									// the dialog asks the user to restart the app.
									Common.getInstance().setTestBackdoorFlag(app,mTogBtn_backdoor.isChecked());
									Shop.getInstance().PIF_SHOP_SetBackDoor(mTogBtn_backdoor.isChecked());
									BackDoorActivity.this.finish();
								}
							}).show();
				} else {
					BackDoorActivity.this.finish();
				}
			}
		});
	}
	
}
