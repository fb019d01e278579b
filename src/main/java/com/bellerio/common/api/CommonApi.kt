/*
 * Retrofit declarations for the version check and for raw file downloads, both returned as
 * Flowables.
 */
package com.bellerio.common.api

import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.VersionModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonApi {

    @FormUrlEncoded
    @POST("version")
    fun getVersion(@FieldMap params: Map<String, String>): Flowable<ApiResponse<VersionModel>>

    @Streaming
    @GET
    fun download(@Url url: String): Flowable<ResponseBody>
}
