/*
 * Stand-in for the user sign-in service's account record.
 */
package com.priratia.travel.api.usermng.model;

public class UserInfo {

	private int acUserId;
	private String acUserName;

	public UserInfo(int acUserId, String acUserName) {
		this.acUserId = acUserId;
		this.acUserName = acUserName;
	}

	public int getAcUserId() {
		return acUserId;
	}

	public String getAcUserName() {
		return acUserName;
	}
}
