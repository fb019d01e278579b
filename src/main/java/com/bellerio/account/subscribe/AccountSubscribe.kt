/*
 * Implements AccountApi as a singleton that every caller, such as BusinessLicensePresenter, uses
 * in place of the interface. The backing proxy is built on first use from RetrofitFactory.instance
 * and reused afterwards. Each method passes its arguments through and returns the proxy's Flowable
 * as is. Nothing is subscribed here, so subscription and threading are left to the caller.
 */
package com.bellerio.account.subscribe

import com.bellerio.account.api.AccountApi
import com.bellerio.account.model.ConsumerOrderModel
import com.bellerio.account.model.RechargeAddModel
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.account.model.RechargeWxAddModel
import com.bellerio.account.model.SmsTokenModel
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.model.PageModel
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.model.UserModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.MultipartBody

/**
 * Every AccountApi call is forwarded unchanged to the Retrofit-built service.
 */
object AccountSubscribe : AccountApi {

    /**
     * by lazy uses Kotlin's default synchronized mode, so the first call from any thread builds
     * the proxy exactly once and later calls share it.
     */
    private val accountApi: AccountApi by lazy { RetrofitFactory.instance.create(AccountApi::class.java) }

    /**
     * getSmsToken, getRegisterSmsCode and getResetSmsCode share the SmsTokenModel payload. The
     * params map is passed along unchanged.
     */
    override fun getSmsToken(params: Map<String, String>): Flowable<ApiResponse<SmsTokenModel>> {
        return accountApi.getSmsToken(params)
    }

    override fun getRegisterSmsCode(params: Map<String, String>): Flowable<ApiResponse<SmsTokenModel>> {
        return accountApi.getRegisterSmsCode(params)
    }

    override fun getResetSmsCode(params: Map<String, String>): Flowable<ApiResponse<SmsTokenModel>> {
        return accountApi.getResetSmsCode(params)
    }

    override fun smsLogin(params: Map<String, String>): Flowable<ApiResponse<UserModel>> {
        return accountApi.smsLogin(params)
    }

    override fun passwordLogin(params: Map<String, String>): Flowable<ApiResponse<UserModel>> {
        return accountApi.passwordLogin(params)
    }

    /**
     * register, resetPassword and submitRealNameAuth return ApiResponse<Any>, so callers get no
     * typed payload.
     */
    override fun register(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return accountApi.register(params)
    }

    override fun resetPassword(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return accountApi.resetPassword(params)
    }

    override fun getUserInfo(): Flowable<ApiResponse<UserInfoModel>> {
        return accountApi.getUserInfo()
    }

    override fun submitRealNameAuth(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return accountApi.submitRealNameAuth(params)
    }

    override fun uploadImage(part: MultipartBody.Part): Flowable<ApiResponse<ImageInfoModel>> {
        return accountApi.uploadImage(part)
    }

    override fun addRecharge(params: Map<String, String>): Flowable<ApiResponse<RechargeAddModel>> {
        return accountApi.addRecharge(params)
    }

    override fun addWxRecharge(params: Map<String, String>): Flowable<ApiResponse<RechargeWxAddModel>> {
        return accountApi.addWxRecharge(params)
    }

    /**
     * Both order lists arrive as PageModel pages of their row models.
     */
    override fun getRechargeOrders(params: Map<String, String>): Flowable<ApiResponse<PageModel<RechargeOrderModel>>> {
        return accountApi.getRechargeOrders(params)
    }

    override fun getConsumerOrders(params: Map<String, String>): Flowable<ApiResponse<PageModel<ConsumerOrderModel>>> {
        return accountApi.getConsumerOrders(params)
    }
}
