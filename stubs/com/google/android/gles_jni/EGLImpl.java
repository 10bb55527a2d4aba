/*
 * Stand-in for the device's EGL (the platform's version is native and cannot load on the host):
 * a small fake GPU with three configs. The context, display and window surface calls that the
 * launch makes hand out new handles; the rest just return, and nothing is drawn.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {

	private static final int SURFACE_TYPE = EGL_WINDOW_BIT | EGL_PBUFFER_BIT;
	private static final int RENDERABLE_TYPE = 1 | 4; // EGL_OPENGL_ES_BIT | EGL_OPENGL_ES2_BIT
	private static final int[] ATTRIBUTES = { EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE,
			EGL_ALPHA_SIZE, EGL_DEPTH_SIZE, EGL_STENCIL_SIZE, EGL_SAMPLES, EGL_SURFACE_TYPE,
			EGL_RENDERABLE_TYPE };
	/** One row a config, values in the order of ATTRIBUTES. */
	private static final int[][] CONFIGS = {
			{ 8, 8, 8, 8, 24, 8, 0, SURFACE_TYPE, RENDERABLE_TYPE },
			{ 5, 6, 5, 0, 16, 0, 0, SURFACE_TYPE, RENDERABLE_TYPE },
			{ 5, 6, 5, 0, 0, 0, 0, SURFACE_TYPE, RENDERABLE_TYPE } };

	private long mNextHandle = 1;

	private synchronized long nextHandle() {
		return mNextHandle++;
	}

	@Override
	public synchronized EGLDisplay eglGetDisplay(Object native_display) {
		return new EGLDisplayImpl(nextHandle());
	}

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] major_minor) {
		if (major_minor != null && major_minor.length >= 2) {
			major_minor[0] = 1;
			major_minor[1] = 4;
		}
		return true;
	}

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size,
			int[] num_config) {
		int count = configs == null ? CONFIGS.length : Math.min(config_size, CONFIGS.length);
		for (int i = 0; configs != null && i < count; i++) {
			configs[i] = new EGLConfigImpl(i);
		}
		num_config[0] = count;
		return true;
	}

	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs,
			int config_size, int[] num_config) {
		// attrib_list is ignored, so every config is offered in table order; real EGL returns only
		// the configs that match the requested attributes, best first.
		return eglGetConfigs(display, configs, config_size, num_config);
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute,
			int[] value) {
		int index = (int) ((EGLConfigImpl) config).get();
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			if (ATTRIBUTES[i] == attribute) {
				value[0] = CONFIGS[index][i];
				return true;
			}
		}
		value[0] = 0;
		return false;
	}

	@Override
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config,
			EGLContext share_context, int[] attrib_list) {
		return new EGLContextImpl(nextHandle());
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config,
			Object native_window, int[] attrib_list) {
		return new EGLSurfaceImpl(nextHandle());
	}

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config,
			int[] attrib_list) {
		// No pbuffer surface is ever made here, while real EGL creates one for a matching config.
		return EGL_NO_SURFACE;
	}

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config,
			Object native_pixmap, int[] attrib_list) {
		return EGL_NO_SURFACE;
	}

	@Override
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read,
			EGLContext context) {
		return true;
	}

	@Override
	public EGLContext eglGetCurrentContext() {
		// Always EGL_NO_CONTEXT here, even after eglMakeCurrent; real EGL returns the context
		// current on the calling thread.
		return EGL_NO_CONTEXT;
	}

	@Override
	public EGLDisplay eglGetCurrentDisplay() {
		return EGL_NO_DISPLAY;
	}

	@Override
	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return EGL_NO_SURFACE;
	}

	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return true;
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	@Override
	public int eglGetError() {
		// Always EGL_SUCCESS here; real EGL reports the error of the last failing call.
		return EGL_SUCCESS;
	}

	@Override
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute,
			int[] value) {
		return true;
	}

	@Override
	public String eglQueryString(EGLDisplay display, int name) {
		return "";
	}

	@Override
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute,
			int[] value) {
		return true;
	}

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) {
		return true;
	}

	@Override
	public boolean eglReleaseThread() {
		return true;
	}

	@Override
	public boolean eglWaitGL() {
		return true;
	}

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}
}
