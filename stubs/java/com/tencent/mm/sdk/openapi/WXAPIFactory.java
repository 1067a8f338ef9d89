// Stand-in for the WeChat share SDK factory: the API it makes answers installed (timeline level) and keeps the last request in lastReq.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
    public static volatile BaseReq lastReq;

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }

            public int getWXAppSupportAPI() {
                return 553779201;
            }

            public boolean sendReq(BaseReq req) {
                if (registered == null || req == null)
                    return false;
                lastReq = req;
                return true;
            }
        };
    }
}
