// Stand-in for WeChat's open SDK (see BaseReq.java), a payment service that cannot be used here: the WeChat app
// takes every request and the user leaves it unpaid, as if cancelled; nothing is ever paid through it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // True even where the SDK, with no WeChat installed, returns false.
                return true;
            }
        };
    }
}
