/*
 * Stand-in for the native map engine's user data: whether the terms were accepted, and the saved
 * points. Kept in memory.
 */
package com.priratia.travel.api.edb;

public class EDBUserdata {

	private static EDBUserdata instance;
	private int mIsAccept = 0;
	private int mMemoPointCount = 0;

	public static synchronized EDBUserdata getInstance() {
		if (instance == null) {
			instance = new EDBUserdata();
		}
		return instance;
	}

	/**
	 * @return 1 once the terms were accepted, else 0
	 */
	public int getIsAccept() {
		return mIsAccept;
	}

	public void setIsAccept(int isAccept) {
		mIsAccept = isAccept;
	}

	public int PIF_UD_GetMemoPointCount() {
		return mMemoPointCount;
	}

	public void PIF_UD_AddMemoPoint() {
		mMemoPointCount++;
	}
}
