package com.bellerio.common.http.interceptor

import com.bellerio.common.config.AppConfig
import com.bellerio.common.utils.helper.AccountHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every request carries: the login token (empty when logged out), the app
 * version and the platform.
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("token", AccountHelper.getToken() ?: "")
            .header("version", AppConfig.versionName ?: "")
            .header("platform", "android")
            .build()
        return chain.proceed(request)
    }
}
