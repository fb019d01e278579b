/*
 * Sends WeChat payment requests through the WeChat SDK from one shared instance.
 */
package com.bellerio.pay.utils.wechat

import android.content.Context
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatFactory private constructor() {

    companion object {
        private val factory: WechatFactory by lazy { WechatFactory() }

        @JvmStatic
        fun getInstance(): WechatFactory = factory
    }

    /**
     * Hands the payment request to WeChat under the request's app id; WeChat itself takes it from there.
     */
    fun pay(ctx: Context, req: PayReq) {
        val api = WXAPIFactory.createWXAPI(ctx, req.appId)
        // Registration uses the same appId as the request and comes before sendReq, so the request
        // goes out as that app.
        api.registerApp(req.appId)
        api.sendReq(req)
    }
}
