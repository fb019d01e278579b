package com.bellerio.common.http.factory

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the services on the shared OkHttp client. The base URL is the service's own unless the
 * system property "api.base.url" names another (the stand-in server on this machine).
 */
class RetrofitFactory private constructor() {
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "https://api.service.example/app/v1/"))
        .client(OkHttpFactory.instance.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        private val lazyInstance: Lazy<RetrofitFactory> = lazy { RetrofitFactory() }
        @JvmStatic
        val instance: RetrofitFactory by lazyInstance
    }
}
