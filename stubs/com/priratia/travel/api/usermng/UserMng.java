/*
 * Stand-in for the user sign-in service: any non-empty name and password log in (nothing else is
 * checked); each name keeps the id it was first given.
 */
package com.priratia.travel.api.usermng;

import com.priratia.travel.api.usermng.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserMng {

	private static UserMng instance;
	private final Map<String, Integer> mUserIds = new HashMap<String, Integer>();
	private UserInfo mUserInfo;

	public static synchronized UserMng getInstance() {
		if (instance == null) {
			instance = new UserMng();
		}
		return instance;
	}

	/**
	 * @return true when logged in
	 */
	public boolean UserManager_Login(String userName, String password) {
		if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
			return false;
		}
		Integer id = mUserIds.get(userName);
		if (id == null) {
			id = mUserIds.size() + 1;
			mUserIds.put(userName, id);
		}
		mUserInfo = new UserInfo(id, userName);
		return true;
	}

	public boolean UserManager_IsLogin() {
		return mUserInfo != null;
	}

	/**
	 * @return the logged-in user, or null when logged out
	 */
	public UserInfo UserManager_GetUserInfo() {
		return mUserInfo;
	}
}
