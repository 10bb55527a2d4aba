/*
 * Builds the profile tab: it inflates a layout found by name through MResource, shows either the
 * logged-in user's name or a login/register prompt, and sends taps to the matching screens. The
 * avatar row has its own listener, which picks account management or login from the current login
 * state. The other rows and images share the fragment's onClick, which matches the clicked view id
 * against ids resolved by name.
 */
package com.priratia.travel.myself;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priratia.travel.MResource;
import com.priratia.travel.api.edb.EDBUserdata;
import com.priratia.travel.api.usermng.UserMng;
import com.priratia.travel.api.usermng.model.UserInfo;

public class MyselfFragment extends Fragment implements View.OnClickListener {
	private View view;
	private ImageView iv_activity;// 活动
	private RelativeLayout rl_avatar;
	private ImageView iv_avatar;// 图像
	private TextView tv_islogin;// 是否已经登录
	private LinearLayout ll_mapdata;// 离线地图
	private LinearLayout ll_collect;// 收藏
	private ImageView iv_setting;// 设置
	private LinearLayout ll_about;// 关于
	private LinearLayout ll_feeback;// 反馈

	Application app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The application is captured first because the MResource lookups in initView need it.
		app = getActivity().getApplication();
		view = inflater.inflate(
				MResource.getLayoutId(app, "myself_layout"), container, false);
		initView();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("MyselfFragment", "resume");
		// Repeats the login check from initView so the label updates when the user comes back, for
		// example after logging in through LoginActivity.
		if (UserMng.getInstance().UserManager_IsLogin()) {
			UserInfo userinfo = UserMng.getInstance().UserManager_GetUserInfo();
			tv_islogin.setText(userinfo.getAcUserName());
		} else {
			tv_islogin.setText("登录/注册");
		}
	}

	private void initView() {
		// 活动
		iv_activity = (ImageView) view.findViewById(MResource.getId(
				app, "iv_activity"));
		iv_activity.setOnClickListener(this);
		// 是否登录
		tv_islogin = (TextView) view.findViewById(MResource.getId(
				app, "tv_islogin"));
		// 登录/注册或显示账户信息
		rl_avatar = (RelativeLayout) view.findViewById(MResource.getId(
				app, "rl_avatar"));
		// 图像
		iv_avatar = (ImageView) view.findViewById(MResource.getId(
				app, "iv_avatar"));
		// 离线地图
		ll_mapdata = (LinearLayout) view.findViewById(MResource.getId(
				app, "ll_mapdata"));
		// 收藏
		ll_collect = (LinearLayout) view.findViewById(MResource.getId(
				app, "ll_collect"));
		// 设置
		iv_setting = (ImageView) view.findViewById(MResource.getId(
				app, "iv_setting"));
		// 关于我们
		ll_about = (LinearLayout) view.findViewById(MResource.getId(
				app, "ll_about"));
		// 意见反馈
		ll_feeback = (LinearLayout) view.findViewById(MResource.getId(
				app, "ll_feeback"));
		// Sets the label once when the view is created; onResume refreshes it each time the
		// fragment returns to the foreground.
		if (UserMng.getInstance().UserManager_IsLogin()) {
			UserInfo userinfo = UserMng.getInstance().UserManager_GetUserInfo();
			tv_islogin.setText(userinfo.getAcUserName());
		} else {
			tv_islogin.setText("登录/注册");
		}
		rl_avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Login state is read at tap time, not when the listener is set, so a login made
				// in the meantime sends the user to AccountActivity.
				if (UserMng.getInstance().UserManager_IsLogin()) {
					// 已登录——跳转到“账号管理”
					Intent mIntent = new Intent(getActivity(),
							AccountActivity.class);
					startActivity(mIntent);
				} else {
					// 未登录，跳转到登陆界面
					Intent loginIntent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(loginIntent);
				}
			}
		});
		ll_mapdata.setOnClickListener(this);
		ll_collect.setOnClickListener(this);
		iv_setting.setOnClickListener(this);
		ll_about.setOnClickListener(this);
		ll_feeback.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids are resolved by name on every click, and a view whose id matches none of these names
		// is ignored.
		if (id == MResource.getId(app, "ll_mapdata")) {
			// 离线地图
			Intent mIntent = new Intent(getActivity(), OfflineActivity.class);
			startActivity(mIntent);
		} else if (id == MResource.getId(app, "ll_collect")) {
			// 收藏
			int count = EDBUserdata.getInstance().PIF_UD_GetMemoPointCount();
			// A zero count only shows a short toast and stays on this screen, so FavoriteAcivity
			// opens only for a nonzero count of saved points.
			if (count == 0)
				Toast.makeText(app, "收藏夹没有数据，请添加后再点击",
						Toast.LENGTH_SHORT).show();
			else {
				Intent mIntent = new Intent(getActivity(), FavoriteAcivity.class);
				startActivity(mIntent);
			}
		} else if (id == MResource.getId(app, "iv_setting")) {
			// 设置
			Intent mIntent = new Intent(getActivity(), SettingActivity.class);
			startActivity(mIntent);
		} else if (id == MResource.getId(app, "ll_about")) {
			// 关于
			Intent mIntent = new Intent(getActivity(), AboutActivity.class);
			startActivity(mIntent);
		} else if (id == MResource.getId(app, "ll_feeback")) {
			// 意见反馈
			Intent mIntent = new Intent(getActivity(), ContactActivity.class);
			startActivity(mIntent);
		} else if(id == MResource.getId(app, "iv_activity")) {
			// 活动
			Intent mIntent = new Intent(getActivity(), JoinActivity.class);
			startActivity(mIntent);
		}
	}

}
