/*
 * Turns resource names into ids at run time through Resources.getIdentifier in the app's own
 * package, with each public method fixing the type; for example, getLayoutId(app, "activity_main")
 * looks up type "layout" with name "activity_main".
 */
package com.priratia.travel;

import android.content.Context;

/**
 * Looks resources up by name in the app's package, so that the code does not depend on R.
 */
public class MResource {

	public static int getLayoutId(Context context, String name) {
		return getIdByName(context, "layout", name);
	}

	public static int getId(Context context, String name) {
		return getIdByName(context, "id", name);
	}

	public static int getStringId(Context context, String name) {
		return getIdByName(context, "string", name);
	}

	public static int getMipmapId(Context context, String name) {
		return getIdByName(context, "mipmap", name);
	}

	/**
	 * getIdentifier returns 0 when no resource of that type and name exists.
	 */
	private static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
}
