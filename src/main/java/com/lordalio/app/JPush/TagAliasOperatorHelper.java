package com.lordalio.app.JPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the JPush alias; each request is keyed by a sequence number the callers bump.
 */
public class TagAliasOperatorHelper {

	public static final int ACTION_SET = 2;
	public static final int ACTION_DELETE = 3;
	public static int sequence = 1;

	private static TagAliasOperatorHelper mInstance;

	private TagAliasOperatorHelper() {
	}

	public static synchronized TagAliasOperatorHelper getInstance() {
		if (mInstance == null) {
			mInstance = new TagAliasOperatorHelper();
		}
		return mInstance;
	}

	public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
		if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
			return;
		}
		switch (tagAliasBean.action) {
			case ACTION_SET:
				JPushInterface.setAlias(context.getApplicationContext(), sequence, tagAliasBean.alias);
				break;
			case ACTION_DELETE:
				JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
				break;
		}
	}

	public static class TagAliasBean {
		int action;
		String alias;
		boolean isAliasAction;

		public void setAction(int action) {
			this.action = action;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}

		public void setAliasAction(boolean aliasAction) {
			isAliasAction = aliasAction;
		}
	}
}
