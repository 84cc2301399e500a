package com.lordalio.app.JPush;

import android.util.Log;

/**
 * 
 * @Title:  Logger.java
 * @Description:    日志工具类
 */
public class Logger {

	/**
	 * A compile-time constant, so setting it false turns every method here into a no-op.
	 */
	private static final boolean LOG_ENABLE = true; // 写log开关

	/**
	 * info log.
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void i(String tag, String msg) {
		if (LOG_ENABLE)
			Log.i(tag, msg);
	}

	/**
	 * verbose log.
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void v(String tag, String msg) {
		if (LOG_ENABLE)
			Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (LOG_ENABLE)
			Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (LOG_ENABLE)
			Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (LOG_ENABLE)
			Log.e(tag, msg);
	}

}
