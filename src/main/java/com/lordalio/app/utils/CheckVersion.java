package com.lordalio.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App version info and update check. The server API has no version call, so the installed
 * version is the newest known one: the check never offers an update, and a manual check says so.
 */
public class CheckVersion {
    public static PackageInfo getPackInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo info = new PackageInfo();
            info.versionName = "";
            return info;
        }
    }

    public static void update(Context context) {
        update(context, false);
    }

    public static void update(Context context, boolean showToast) {
        if (showToast) {
            ToastUtil.showShort(context, "当前已是最新版本");
        }
    }
}
