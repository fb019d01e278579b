/*
 * Times each call through the rest of the OkHttp chain and logs both directions under the tag
 * Http.
 */
package com.bellerio.common.http.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL, and the reply's code with the time it took.
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        Log.d("Http", "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        // Integer division truncates, so 2,700,000 ns logs as 2 ms; an exception from proceed
        // skips this line.
        Log.d("Http", "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
