/*
 * Stand-in for the native map engine's start-up settings structure.
 */
package com.priratia.travel.Engine.Interface.Type;

public class PIF_EnvironmentVariables {
	public String product_id;
	public String device_no;
	public String soft_version;
	public String engine_assets_path;
	public String main_storage_path;
}
