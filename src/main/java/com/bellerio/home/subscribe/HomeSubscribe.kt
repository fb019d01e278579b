/*
 * Gives the home module one HomeApi object whose calls all go to a Retrofit service built on first
 * use. Each method returns that service's Flowable untouched, so subscribing, threading and error
 * handling stay with the caller.
 */
package com.bellerio.home.subscribe

import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.home.api.HomeApi
import com.bellerio.home.model.LiveModel
import io.reactivex.rxjava3.core.Flowable

/**
 * Every HomeApi call is forwarded unchanged to the Retrofit-built service.
 */
object HomeSubscribe : HomeApi {

    /**
     * Kotlin's default lazy is synchronized, so the service is created once, on the first request,
     * even if several threads ask at the same moment.
     */
    private val homeApi: HomeApi by lazy { RetrofitFactory.instance.create(HomeApi::class.java) }

    override fun subscribeTimer(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return homeApi.subscribeTimer(params)
    }

    override fun submitFeedback(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return homeApi.submitFeedback(params)
    }

    override fun submitStream(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return homeApi.submitStream(params)
    }

    override fun getLive(): Flowable<ApiResponse<LiveModel>> {
        return homeApi.getLive()
    }
}
