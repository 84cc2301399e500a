// Stand-in for the QQ SDK's Tencent: QQ "accepts" every share (onComplete on the main looper); the last share's Bundle is kept for tests.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static volatile Bundle lastShare;

    private Tencent() { }

    /** Test hook: the params of the last shareToQQ/publishToQzone call (key "stand_in_target" = "qq" or "qzone"), or null. */
    public static Bundle lastShare() { return lastShare; }

    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) { share("qq", params, listener); }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) { share("qzone", params, listener); }

    private void share(String target, Bundle params, final IUiListener listener) {
        Bundle b = new Bundle(params);
        b.putString("stand_in_target", target);
        lastShare = b;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(new Object());
            }
        });
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) { }
}
