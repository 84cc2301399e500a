package com.lordalio.app.JPush;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ExampleUtil {

	private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

	/** Letters, digits, '_', Chinese characters and !@#$&*+=.| are allowed in a JPush alias or tag. */
	public static boolean isValidTagAndAlias(String s) {
		return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
	}
}
