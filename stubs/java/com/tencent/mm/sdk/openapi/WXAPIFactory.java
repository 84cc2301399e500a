// Stand-in for the WeChat SDK's WXAPIFactory: WeChat "accepts" every request; the last one is kept for tests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static volatile BaseReq lastRequest;

    /** Test hook: the last request sent to WeChat, or null. */
    public static BaseReq lastRequest() { return lastRequest; }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) { return true; }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() { return true; }
        };
    }
}
