package com.bellerio.account.api

import com.bellerio.account.model.ConsumerOrderModel
import com.bellerio.account.model.RechargeAddModel
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.account.model.RechargeWxAddModel
import com.bellerio.account.model.SmsTokenModel
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.model.PageModel
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.model.UserModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AccountApi {

    @FormUrlEncoded
    @POST("sms/login")
    fun getSmsToken(@FieldMap params: Map<String, String>): Flowable<ApiResponse<SmsTokenModel>>

    @FormUrlEncoded
    @POST("sms/register")
    fun getRegisterSmsCode(@FieldMap params: Map<String, String>): Flowable<ApiResponse<SmsTokenModel>>

    @FormUrlEncoded
    @POST("sms/reset")
    fun getResetSmsCode(@FieldMap params: Map<String, String>): Flowable<ApiResponse<SmsTokenModel>>

    @FormUrlEncoded
    @POST("user/smsLogin")
    fun smsLogin(@FieldMap params: Map<String, String>): Flowable<ApiResponse<UserModel>>

    @FormUrlEncoded
    @POST("user/passwordLogin")
    fun passwordLogin(@FieldMap params: Map<String, String>): Flowable<ApiResponse<UserModel>>

    @FormUrlEncoded
    @POST("user/register")
    fun register(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("user/resetPassword")
    fun resetPassword(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>

    @POST("user/info")
    fun getUserInfo(): Flowable<ApiResponse<UserInfoModel>>

    @FormUrlEncoded
    @POST("user/realNameAuth")
    fun submitRealNameAuth(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>

    @Multipart
    @POST("upload/image")
    fun uploadImage(@Part part: MultipartBody.Part): Flowable<ApiResponse<ImageInfoModel>>

    @FormUrlEncoded
    @POST("recharge/add")
    fun addRecharge(@FieldMap params: Map<String, String>): Flowable<ApiResponse<RechargeAddModel>>

    @FormUrlEncoded
    @POST("recharge/wxAdd")
    fun addWxRecharge(@FieldMap params: Map<String, String>): Flowable<ApiResponse<RechargeWxAddModel>>

    @FormUrlEncoded
    @POST("recharge/orders")
    fun getRechargeOrders(@FieldMap params: Map<String, String>): Flowable<ApiResponse<PageModel<RechargeOrderModel>>>

    @FormUrlEncoded
    @POST("consume/orders")
    fun getConsumerOrders(@FieldMap params: Map<String, String>): Flowable<ApiResponse<PageModel<ConsumerOrderModel>>>
}
