/*
 * An OkHttp interceptor that puts the current login token on each outgoing request.
 */
package com.bellerio.common.http.interceptor

import com.bellerio.common.utils.helper.AccountHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the header every request carries: the login token (empty when logged out).
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any token header already set, and the token is read anew for each
        // request.
        val request = chain.request().newBuilder()
            .header("token", AccountHelper.getToken() ?: "")
            .build()
        return chain.proceed(request)
    }
}
