/*
 * A singleton that can be used wherever a CommonApi is expected, so callers need not build the
 * service themselves.
 */
package com.bellerio.common.subscribe

import com.bellerio.common.api.CommonApi
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.VersionModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody

/**
 * Every CommonApi call is forwarded unchanged to the Retrofit-built service.
 */
object CommonSubscribe : CommonApi {

    /**
     * Built on the first call, which also creates RetrofitFactory.instance and fixes its base URL.
     */
    private val commonApi: CommonApi by lazy { RetrofitFactory.instance.create(CommonApi::class.java) }

    override fun getVersion(params: Map<String, String>): Flowable<ApiResponse<VersionModel>> {
        return commonApi.getVersion(params)
    }

    override fun download(url: String): Flowable<ResponseBody> {
        return commonApi.download(url)
    }
}
