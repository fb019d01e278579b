/*
 * Gives the pay module one PayApi object whose calls go to a Retrofit service created on first
 * use. The Flowables are returned as they are, so the caller subscribes and chooses the threads.
 */
package com.bellerio.pay.subscribe

import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.pay.api.PayApi
import com.bellerio.pay.model.PayModel
import io.reactivex.rxjava3.core.Flowable

/**
 * Every PayApi call is forwarded unchanged to the Retrofit-built service.
 */
object PaySubscribe : PayApi {

    /**
     * lazy holds off RetrofitFactory until the first payment call and creates the service only
     * once.
     */
    private val payApi: PayApi by lazy { RetrofitFactory.instance.create(PayApi::class.java) }

    override fun getPayCreate(httpParams: Map<String, String>): Flowable<ApiResponse<PayModel>> {
        return payApi.getPayCreate(httpParams)
    }

    override fun getWxPayCreate(httpParams: Map<String, String>): Flowable<ApiResponse<PayModel>> {
        return payApi.getWxPayCreate(httpParams)
    }

    override fun cancelOrder(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return payApi.cancelOrder(params)
    }
}
