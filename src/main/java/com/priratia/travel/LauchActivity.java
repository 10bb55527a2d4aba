/*
 * Shows the launch screen, prepares map data and starts the native navigation engine, then hands
 * over to the next screen. onCreate registers the native start-up listener and sends message 3,
 * which getMessage routes to initConfigFile. When the installed version code differs from the
 * stored one, initConfigFile copies the "db" assets on a worker thread, while messages 0 and 2
 * drive the progress bar. Either path ends with message 1, which runs initMapView: it builds a
 * temporary EGL context on the layout's SurfaceView, starts the engine with the screen size and
 * storage path, and switches to the last region key. onStartUp, reached through the
 * MapNatvieCallback listener, clears the static once-per-launch flags and opens LeadActivity,
 * CommonMainActivity or MainReccomand.
 */
package com.priratia.travel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priratia.travel.Engine.Interface.IF_SysDirector;
import com.priratia.travel.Engine.Interface.Type.PIF_EnvironmentVariables;
import com.priratia.travel.Engine.NativeInteraction.EngineNative;
import com.priratia.travel.api.com.Common;
import com.priratia.travel.api.com.FileManager;
import com.priratia.travel.api.edb.EDBUserdata;
import com.priratia.travel.api.shop.Shop;
import com.priratia.travel.base.BaseActivity;
import com.priratia.travel.base.MapNatvieCallback;
import com.priratia.travel.base.WeakRefHandler;
import com.priratia.travel.weixin.WeixinHelper;

import java.io.File;
import java.lang.reflect.Method;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class LauchActivity extends BaseActivity implements MapNatvieCallback.OnStartUpListener,
		WeakRefHandler.HandMessage, SurfaceHolder.Callback {

	private static final String TAG = "LauchActivity";

	private ProgressBar progressBar;
	private TextView progress_text;
	private ImageView launch_pictrue;
	/**
	 * currentVersion is the installed versionCode and lastVersion the one stored through Common;
	 * onStartUp opens LeadActivity only when currentVersion is greater.
	 */
	private int currentVersion;
	private int lastVersion;
	private String storage_path;
	/**
	 * Usable screen size from getScreenSize, passed to PIF_Navi_Start as the engine's drawing
	 * size.
	 */
	private int mWidth;
	private int mHeight;
	private static boolean mStartNavi = false;
	private static boolean gles_init = false;
	/**
	 * Last region key read from the engine in initMapView; onStartUp passes it to the shop auth
	 * check or as the "key" extra.
	 */
	private String key;

	/**
	 * Holder of the layout's SurfaceView; initGles creates the EGL window surface on it.
	 */
	private static SurfaceHolder mGlesSurfaceHolder;
	private SurfaceView mGlesView;
	/**
	 * The EGL handles start at EGL's "none" values, and initGles and destoryGles compare against
	 * those values to decide what to release.
	 */
	private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
	private EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;
	private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getLayoutId(app, "activity_lauch"));

		// initView must run before message 3 is sent, because it registers this activity with
		// setListenerMessage and fills storage_path, which initConfigFile uses.
		initView();
		initEngineNative();
		sendEmptyMessage(3);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Native回调，初始化
	 */
	private void initEngineNative() {
		// The start-up listener is set before EngineNative.Create receives the same callback
		// object, so it is in place when the engine reports start-up.
		MapNatvieCallback mapNatvieCallback = MapNatvieCallback.getInstance();
		mapNatvieCallback.setOnStartUpListener(this);
		WeixinHelper.createInstance(this, getString(MResource.getStringId(app,
				"wx_app_id")));
		EngineNative.Create(app, mapNatvieCallback,WeixinHelper.getInstance());
	}

	/**
	 * 初始化控件
	 */
	public void initView() {

		progressBar = (ProgressBar) findViewById(MResource.getId(app,
				"progressBar_load"));
		progress_text = (TextView) findViewById(MResource.getId(app,
				"progress_text"));
		launch_pictrue = (ImageView) findViewById(MResource.getId(app,
				"launch_pictrue"));
		mGlesView = (SurfaceView) findViewById(MResource.getId(app,
				"surfaceview"));
		mGlesSurfaceHolder = mGlesView.getHolder();
		mGlesSurfaceHolder.addCallback(this);
		String appName = getString(MResource.getStringId(app, "app_name"));
		// The launch picture is shown only when app_name equals this exact string; any other name
		// hides it with GONE.
		if ("旅鸟日本地图".equals(appName)) {
			launch_pictrue.setVisibility(View.VISIBLE);
		} else {
			launch_pictrue.setVisibility(View.GONE);
		}
		setListenerMessage(this);
		// Fills mWidth and mHeight before message 1 can reach initMapView.
		getScreenSize(app);
		storage_path = Common.getInstance().getStoragePath(app);

		if (storage_path.isEmpty()) { // 第一次启动APP,需要拷贝数据
			// Picks the external SD card path and persists it, so later launches skip this branch,
			// then hands the directory to FileManager.clearDir before any data is copied there.
			storage_path = FileManager.getExternalSdCardPath(getApplicationContext()) ;
			Common.getInstance().setStoragePath(app, storage_path);
			FileManager.clearDir(new File(storage_path));
			lastVersion = Common.getInstance().getVersion(app);
		}

		Log.d(TAG, "storage_path --> " + storage_path);
	}

	private synchronized void initMapView() { 
		Log.d(TAG, "initMapView");

		// gles_init is static, so the engine is started at most once per launch, even when the
		// screen is recreated. It stays true after destoryGles, until onStartUp clears it.
		if (!gles_init) {
			// On failure initGles returns false, so gles_init stays false and a later message 1
			// tries the EGL setup again.
			gles_init = initGles(mGlesSurfaceHolder);
			if (gles_init) {
				PIF_EnvironmentVariables pif_environmentVariables = new PIF_EnvironmentVariables();
				pif_environmentVariables.product_id = getString(MResource
						.getStringId(app, "product_id"));
				pif_environmentVariables.device_no = Settings.Secure.getString(app
						.getContentResolver(), Settings.Secure.ANDROID_ID);
				pif_environmentVariables.soft_version = getString(MResource
						.getStringId(app, "soft_version"));
				pif_environmentVariables.engine_assets_path = storage_path;
				pif_environmentVariables.main_storage_path = storage_path;

				IF_SysDirector.INSTANCE.PIF_Navi_Start(mWidth, mHeight,
						pif_environmentVariables);

				// PIF_iGetLastRegionInfo fills at most these 20 bytes. trim removes characters up
				// to U+0020, zero bytes included, so a name followed by zero padding becomes just
				// the name.
				byte[] buff = new byte[20];

				IF_SysDirector.INSTANCE.PIF_iGetLastRegionInfo(buff);
				key = new String(buff).trim();
				// PIF_SwitchBDB is called only with a non-empty key; otherwise the engine keeps
				// the data it started with.
				if (key != null && !key.isEmpty()) {

					IF_SysDirector.INSTANCE.PIF_SwitchBDB(key);
				}
				// 延迟3S
				// The GL context is released 3 seconds later on this thread, which is not blocked.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						destoryGles();
					}
				}, 3 * 1000);
			}
		}
	}

	private synchronized void initConfigFile() {

		Log.e(TAG, "initConfigFile");

		try {
			// mStartNavi is static, so the version check and data copy run at most once per
			// launch, even when the screen is recreated. onStartUp clears it.
			if (!mStartNavi) {
				// The flag is set before the version check, so a second message 3 in the same
				// launch does nothing.
				mStartNavi = true;
				PackageInfo packageInfo = getPackageManager().getPackageInfo(
						app.getPackageName(), 0);
				currentVersion = packageInfo.versionCode;
				lastVersion = Common.getInstance().getVersion(app);
				// 比较当前版本号与存储的版本号,不相同时需要重新拷贝数据
				if (currentVersion != lastVersion) {
					Log.d(TAG, "currentVersion = " + currentVersion
							+ " lastVersion = " + lastVersion);
					new Thread() {
						public void run() {
							Message message = Message.obtain();
							message.what = 0;
							message.arg1 = 0;
							// Message 0 shows the progress views; arg2, the file count under "db",
							// becomes the bar maximum and arg1 = 0 the starting value.
							message.arg2 = FileManager.getFileCnt(app, "db");
							sendMessage(message);

							FileManager.copyFilesFassets(app, "db",
									storage_path, new FileManager.ProgreesUpdate() {

										@Override
										public void update(int size) {
											Log.d(TAG, " --- " + size);
											Message message = Message
													.obtain();
											message.what = 2;
											// Each copy update sends message 2, and its size
											// becomes the bar's progress value.
											message.arg1 = size;
											sendMessage(message);
										}
									});

							Log.d(TAG, "copy end");

							// The new version is stored only after the copy finishes. If the
							// process stops mid-copy, the versions still differ on the next launch
							// and the copy runs again.
							Common.getInstance().setVersion(app,
									currentVersion);

							Log.d(TAG, "sendEmptyMessage");

							sendEmptyMessage(1);
						}
					}.start();
				} else {
					Log.d(TAG, "sendEmptyMessage");
					// Versions match, so no copy is needed and the map starts at once.
					sendEmptyMessage(1);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, no message 1 is sent, so initMapView is never reached
			// in this launch.
			e.printStackTrace();
		}
	}

	/**
	 * 获取屏幕尺寸
	 */
	private void getScreenSize(Context context) {
		// 获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: 1080x1920 metrics, a 72 px status bar and a 144 px navigation bar give mHeight
		// = 1920 - 72 - 144 + 100 = 1804.
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;

		Log.e(TAG, "" + mWidth);

		Log.e(TAG, "" + mHeight);

		mHeight -= getStatusBarHeight(context);

		Log.e(TAG, "" + mHeight);

		mHeight -= getNavigationBarHeight(context);
		mHeight += 100;

		Log.e(TAG, "" + mHeight);
	}

	/**
	 * 获取状态栏高度
	 */
	private static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		Resources rs = context.getResources();
		// 获取status_bar_height资源的ID
		int id = rs.getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the resource does not exist, and the height then stays 0.
		if (id > 0) {
			// 根据资源ID获取响应的尺寸值
			statusBarHeight = rs.getDimensionPixelSize(id);
		}
		return statusBarHeight;
	}

	/**
	 * 获取视图尺寸
	 */
	private void getDisplayInfomation() {
		// Only logs the display size; no field is changed.
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		Log.d(TAG, "the screen size is " + point.toString());
	}

	/**
	 * 获取标题栏高度
	 */
	public int getTitleHeight(Activity activity) {
		// 获取Status_Bar_Height标题栏高度，状态栏+标题栏
		Rect rect = new Rect();
		// The top of the visible frame is taken as the status bar height, and the content view's
		// top as status bar plus title bar. A content top of 210 and a frame top of 72 give 138.
		Window window = activity.getWindow();
		// 获取整个Activity的可视区域，去掉屏幕真的高度-StatusHeight-ViewHeight
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		// 获取状态栏高度
		int statusBarHeight = rect.top;
		// 获取ViewHeight
		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT)
				.getTop();
		// 获取标题栏高度
		int titleBarHeight = contentViewTop - statusBarHeight;
		return titleBarHeight;
	}

	/**
	 * 获取底部导航栏的高度
	 */
	private static int getNavigationBarHeight(Context context) {
		int navigationBarHeight = 0;
		Resources rs = context.getResources();
		// 获取Navigation_Bar_Height底部导航栏的高度
		int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
		// The navigation bar height counts only when the dimen exists and
		// checkDeviceHasNavigationBar reports a bar; otherwise it is 0.
		if (id > 0 && checkDeviceHasNavigationBar(context)) {
			navigationBarHeight = rs.getDimensionPixelSize(id);
		}
		return navigationBarHeight;
	}

	/**
	 * 判断是否存在NavigationBar
	 */
	private static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		Resources rs = context.getResources();

		// The resource value is only a fallback. The property qemu.hw.mainkeys replaces it when it
		// is "1" (hardware keys, no navigation bar) or "0" (a navigation bar).
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			// SystemProperties is read by reflection because it is not public API. invoke ignores
			// its receiver for this static get. Any exception is logged as a warning, and the
			// resource value stands.
			@SuppressWarnings("rawtypes")
			Class systemPropertiesClass = Class
					.forName("android.os.SystemProperties");
			@SuppressWarnings("unchecked")
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass,
					"qemu.hw.mainkeys");

			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return hasNavigationBar;

	}

	@Override
	public void onStartUp(long lEvent, long lParam) {
		// The launch is over: a later launch in this process checks the version and starts the
		// engine again.
		mStartNavi = false;
		gles_init = false;

		// A newer installed version goes to LeadActivity first. Equal or older versions follow the
		// accept check below.
		if (currentVersion > lastVersion) {
			Intent intent = new Intent(this, LeadActivity.class);
			startActivity(intent);
			finish();
		} else {

			// sleep 3s to hide launch Pictrue;
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// A stored accept value of 1 opens CommonMainActivity; any other value opens
			// MainReccomand with the region key.
			if (1 == EDBUserdata.getInstance().getIsAccept()) {

				// change this Activity --> CommonMainActivity
				Intent intent = new Intent();
				intent.setClass(this, CommonMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				// viewFlag is 3 when the shop reports no auth for the key, else 1.
				if (!Shop.getInstance().PIF_SHOP_GetDataHasAuth(key))
					intent.putExtra("viewFlag", 3);
				else
					intent.putExtra("viewFlag", 1);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, MainReccomand.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				intent.putExtra("key", key);
				startActivity(intent);
				finish();
			}

		}
	}

	@Override
	public void getMessage(Message msg) {
		// Message codes: 0 shows the progress views, 1 starts the map, 2 updates progress, and 3
		// runs the config and version check.
		switch (msg.what) {
		case 0:
			progressBar.setVisibility(View.VISIBLE);
			progress_text.setVisibility(View.VISIBLE);
			// setMax comes before setProgress, so arg1 is measured against the new maximum.
			progressBar.setMax(msg.arg2);
			progressBar.setProgress(msg.arg1);

			break;
		case 1:
			initMapView();
			break;
		case 2:
			progressBar.setProgress(msg.arg1);
			break;
		case 3:
			initConfigFile();
			break;
		}
	}

	/**
	 * The surface callbacks are empty; initGles uses the stored holder whenever message 1 arrives.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	boolean initGles(SurfaceHolder holder) {
		// Creates a display, context and window surface for one chosen config and makes them
		// current on the calling thread. Any failure undoes the steps done so far, and the method
		// returns false.
		EGL10 egl = (EGL10) EGLContext.getEGL();
		boolean init_ok = false;
		boolean ret_ok = false;
		if (egl == null)
			return ret_ok;

		mEglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		if (EGL10.EGL_NO_DISPLAY == mEglDisplay) {
			Log.d(TAG, ">>>>>>>>>> eglGetDisplay fail err:" + egl.eglGetError());
		} else {
			int version[] = new int[2];
			if (!egl.eglInitialize(mEglDisplay, version)) {
				Log.d(TAG, ">>>>>>>>>> eglInitialize fail err:"
						+ egl.eglGetError());
			} else {
				init_ok = true;
				int num_config[] = new int[1];
				EGLConfig configs[] = new EGLConfig[1];
				EGLConfig all_configs[] = new EGLConfig[64];

				configs[0] = null;

				// At most 64 configs are read; num_config receives how many were written, and the
				// loop covers only those.
				egl.eglGetConfigs(mEglDisplay, all_configs, 64, num_config);
				int tmp_r[] = new int[1];
				int tmp_g[] = new int[1];
				int tmp_b[] = new int[1];
				int tmp_a[] = new int[1];
				int tmp_depth[] = new int[1];
				int tmp_sample[] = new int[1];
				int tmp_stencil[] = new int[1];
				int tmp_surf_type[] = new int[1];
				int tmp_render_type[] = new int[1];

				int surface_type_choose = EGL10.EGL_WINDOW_BIT
						| EGL10.EGL_PBUFFER_BIT;
				int min_surface_type_idx = -1;
				int min_config_diff = Integer.MAX_VALUE;
				int RenderType = EGL14.EGL_OPENGL_ES_BIT;

				for (int i = 0; i < num_config[0]; i++) {
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_RED_SIZE, tmp_r);
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_GREEN_SIZE, tmp_g);
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_BLUE_SIZE, tmp_b);
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_ALPHA_SIZE, tmp_a);
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_DEPTH_SIZE, tmp_depth);
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_SAMPLES, tmp_sample);
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_STENCIL_SIZE, tmp_stencil);
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_SURFACE_TYPE, tmp_surf_type);
					egl.eglGetConfigAttrib(mEglDisplay, all_configs[i],
							EGL10.EGL_RENDERABLE_TYPE, tmp_render_type);
					Log.d(TAG, "Config " + all_configs[i]
							+ " EGL_RED_SIZE--" + tmp_r[0] + " EGL_GREEN_SIZE--"
							+ tmp_g[0] + " EGL_BLUE_SIZE--" + tmp_b[0]
							+ " EGL_ALPHA_SIZE--" + tmp_a[0]
							+ " EGL_DEPTH_SIZE--" + tmp_depth[0]
							+ " EGL_SAMPLES--" + tmp_sample[0]
							+ " EGL_STENCIL_SIZE--" + tmp_stencil[0]
							+ " EGL_SURFACE_TYPE--" + tmp_surf_type[0]
							+ " EGL_RENDERABLE_TYPE--" + tmp_render_type[0]);

					// A config qualifies only with 5-6-5 RGB, no alpha, the ES renderable bit, and
					// both window and pbuffer surface bits.
					if (5 == tmp_r[0] && 6 == tmp_g[0] && 5 == tmp_b[0]) {
						if (0 == tmp_a[0] && tmp_depth[0] >= 0
								&& (tmp_render_type[0] & RenderType) != 0
								&& (tmp_surf_type[0] & surface_type_choose) == surface_type_choose) {
							// Among qualifying configs the lowest depth size + surface-type sum
							// wins, and a strict < keeps the first of equal scores. Depth 0 with
							// surface type 5 scores 5 and beats depth 16 with type 5, which scores
							// 21.
							int tempconfigDiff = tmp_depth[0] + tmp_surf_type[0];
							if (tempconfigDiff < min_config_diff) {
								min_surface_type_idx = i;
								min_config_diff = tempconfigDiff;
							}
						}
					}

				}

				if (-1 != min_surface_type_idx) {
					configs[0] = all_configs[min_surface_type_idx];
				}

				if (configs[0] == null) {
					Log.d(TAG, ">>>>>>>>>> initGles enum GLConfig fail");
				} else {
					// A null attribute list leaves EGL_CONTEXT_CLIENT_VERSION at its default of 1.
					mEglContext = egl.eglCreateContext(mEglDisplay, configs[0],
							EGL10.EGL_NO_CONTEXT, null);
					if (EGL10.EGL_NO_CONTEXT == mEglContext) {
						Log.d(TAG, ">>>>>>>>>> eglCreateContext fail  err:"
								+ egl.eglGetError());
					} else {
						mEglSurface = egl.eglCreateWindowSurface(mEglDisplay,
								configs[0], holder, null);
						if (EGL10.EGL_NO_SURFACE == mEglSurface) {
							Log.d(TAG,
									">>>>>>>>>> eglCreateWindowSurface fail err:"
											+ egl.eglGetError());
						} else if (!egl.eglMakeCurrent(mEglDisplay,
								mEglSurface, mEglSurface, mEglContext)) {
							Log.d(TAG,
									">>>>>>>>>> eglMakeCurrent fail  err:"
											+ egl.eglGetError());
						} else {
							ret_ok = true;
						}
					}

				}
			}
		}

		// Cleanup runs in reverse order of creation. eglTerminate is called only when
		// eglInitialize succeeded.
		if (!ret_ok) {
			if (mEglSurface != EGL10.EGL_NO_SURFACE) {
				egl.eglDestroySurface(mEglDisplay, mEglSurface);
				mEglSurface = EGL10.EGL_NO_SURFACE;
			}
			if (mEglContext != EGL10.EGL_NO_CONTEXT) {
				egl.eglDestroyContext(mEglDisplay, mEglContext);
				mEglContext = EGL10.EGL_NO_CONTEXT;
			}
			if (init_ok) {
				egl.eglTerminate(mEglDisplay);
			}
		}

		return ret_ok;
	}

	/**
	 * Releases what initGles made; initMapView runs it 3 s after a successful start.
	 */
	void destoryGles() {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		if (egl == null)
			return;
		if (EGL10.EGL_NO_DISPLAY != mEglDisplay) {
			// The context is unbound before the surface and context are destroyed, and only when
			// both exist.
			if (EGL10.EGL_NO_CONTEXT != mEglContext
					&& EGL10.EGL_NO_SURFACE != mEglSurface) {
				egl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,
						EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			}
			if (mEglSurface != EGL10.EGL_NO_SURFACE) {
				egl.eglDestroySurface(mEglDisplay, mEglSurface);
				mEglSurface = EGL10.EGL_NO_SURFACE;
			}
			if (mEglContext != EGL10.EGL_NO_CONTEXT) {
				egl.eglDestroyContext(mEglDisplay, mEglContext);
				mEglContext = EGL10.EGL_NO_CONTEXT;
			}

			egl.eglTerminate(mEglDisplay);
		}
	}
}
