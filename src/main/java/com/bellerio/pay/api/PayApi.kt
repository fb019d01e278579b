/*
 * Declares the payment endpoints as form-encoded POSTs, where every map entry becomes one form
 * field. The Alipay and WeChat calls answer with a PayModel for the order, and cancelling answers
 * with an untyped body.
 */
package com.bellerio.pay.api

import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.pay.model.PayModel
import io.reactivex.rxjava3.core.Flowable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PayApi {

    @FormUrlEncoded
    @POST("pay/alipay")
    fun getPayCreate(@FieldMap httpParams: Map<String, String>): Flowable<ApiResponse<PayModel>>

    @FormUrlEncoded
    @POST("pay/wechat")
    fun getWxPayCreate(@FieldMap httpParams: Map<String, String>): Flowable<ApiResponse<PayModel>>

    @FormUrlEncoded
    @POST("pay/cancel")
    fun cancelOrder(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>
}
