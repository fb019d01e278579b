/*
 * Builds one shared OkHttpClient, created on first access to instance, with a six-second connect
 * timeout, two-hour read and write timeouts, retry on connection failure and two application
 * interceptors.
 */
package com.bellerio.common.http.factory

import com.bellerio.common.http.interceptor.CommonInterceptor
import com.bellerio.common.http.interceptor.LoggingInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 创建Http请求OkHttpClient
 */
class OkHttpFactory private constructor() {
    val okHttpClient: OkHttpClient

    init {
        okHttpClient = OkHttpClient.Builder()
            .connectTimeout(6, TimeUnit.SECONDS)
            .writeTimeout(2, TimeUnit.HOURS)
            .readTimeout(2, TimeUnit.HOURS)
            .retryOnConnectionFailure(true)
            .addInterceptor(CommonInterceptor())
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still build only one
         * factory.
         */
        private val lazyInstance: Lazy<OkHttpFactory> = lazy { OkHttpFactory() }
        @JvmStatic
        val instance: OkHttpFactory by lazyInstance
    }
}
