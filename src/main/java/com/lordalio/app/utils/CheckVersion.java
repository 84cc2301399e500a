/*
 * Reads the installed app's version and compares it with the latest version in the server config.
 * update fetches config "version" and parses the first record of its JSON array. If the installed
 * app is current, it shows an optional toast. Otherwise it shows a dialog whose confirm button
 * opens the record's url. Request errors go to MySubscriber, and no dialog appears then.
 */
package com.lordalio.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;

import java.util.Map;

/**
 * App version info and update check. The latest version is the server's config "version" (the
 * config call the home ads use): a JSON array of one record {versionCode, versionName, url}.
 */
public class CheckVersion {
    /**
     * If the package is not found, returns an empty PackageInfo with a blank versionName and
     * versionCode 0, so callers never get null.
     */
    public static PackageInfo getPackInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo info = new PackageInfo();
            info.versionName = "";
            return info;
        }
    }

    /**
     * Silent variant: nothing is shown when the app is already up to date.
     */
    public static void update(Context context) {
        update(context, false);
    }

    public static void update(final Context context, final boolean showToast) {
        ServiceManager.getInstance().getCommonService().showAd("version")
                .compose(TransformUtils.<Map<String, String>>defaultResultSchedulers())
                .subscribe(new MySubscriber<Map<String, String>>(context) {
                    @Override
                    public void onNext(Map<String, String> map) {
                        // Only the first array element is read; a configValue that is not a JSON
                        // array fails here.
                        final JSONObject latest = JSON.parseArray(map.get("configValue")).getJSONObject(0);
                        // An equal or lower server code means no update: with server 12 and
                        // installed 12 nothing appears unless showToast. A missing versionCode
                        // reads as 0 and also counts as current.
                        if (latest.getIntValue("versionCode") <= getPackInfo(context).versionCode) {
                            if (showToast) ToastUtil.showShort(context, "当前已是最新版本");
                            return;
                        }
                        new AlertDialog.Builder(context).setTitle("发现新版本 " + latest.getString("versionName"))
                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Passes the url to whatever app handles ACTION_VIEW for
                                        // it.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.getString("url"))));
                                    }
                                }).setNegativeButton("以后再说", null).show();
                    }
                });
    }
}
