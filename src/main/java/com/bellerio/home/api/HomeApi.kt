/*
 * Retrofit endpoints for the home screens; each POST path is relative to the client's base URL.
 * The form endpoints send the given map as url-encoded fields, and every reply arrives wrapped in
 * ApiResponse inside a Flowable.
 */
package com.bellerio.home.api

import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.home.model.LiveModel
import io.reactivex.rxjava3.core.Flowable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeApi {

    /**
     * Reports the seconds recorded so far in one capture; the reply's code tells whether the
     * points last (200), run out (1000) or last five more minutes (1001).
     */
    @FormUrlEncoded
    @POST("timing")
    fun subscribeTimer(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("feedback")
    fun submitFeedback(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("live/stream")
    fun submitStream(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>

    /**
     * Takes no body and answers with the LiveModel used by the live screen.
     */
    @POST("live/info")
    fun getLive(): Flowable<ApiResponse<LiveModel>>
}
