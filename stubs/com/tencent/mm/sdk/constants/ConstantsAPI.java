/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry): the command
 * types that the app reads.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
	public static final int COMMAND_PAY_BY_WX = 5;
}
