/*
 * Declares the evidence endpoints for Retrofit with the RxJava 3 adapter. Each call returns a
 * Flowable of ApiResponse wrapping its model, and a request is sent only when subscribed, once per
 * subscription. Form calls take their fields as one map. upload, uploadPart and submitToken take
 * multipart parts that the caller builds with the names given in the interface comment.
 */
package com.bellerio.evidence.api

import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.model.AvailableModel
import com.bellerio.evidence.model.EvidenceDetailModel
import com.bellerio.evidence.model.EvidenceExtrasListModel
import com.bellerio.evidence.model.EvidenceModel
import com.bellerio.evidence.model.EvidencePdfModel
import com.bellerio.evidence.model.FilePartUploadModel
import com.bellerio.evidence.model.FileUploadModel
import com.bellerio.evidence.model.FrozenModel
import com.bellerio.evidence.model.HashModel
import com.bellerio.evidence.model.SubmitTokenModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Records are keyed by "baoquan". An upload carries the parts "file" and the fields "type"
 * ("1" photo, "2" audio, "3" video, "4" screen), "title", "address", "startTime", "endTime",
 * "duration"; uploadPart carries "uploadId" (empty for the first part) and "file", and
 * submitToken the upload's "uploadId" with the same fields as an upload.
 */
interface EvidenceApi {

    @Multipart
    @POST("evidence/upload")
    fun uploadFile(@Part partList: List<MultipartBody.Part>): Flowable<ApiResponse<FileUploadModel>>

    /**
     * An empty map still sends the form request, with an empty body.
     */
    @FormUrlEncoded
    @POST("evidence/frozen")
    fun frozen(@FieldMap params: Map<String, String>): Flowable<ApiResponse<FrozenModel>>

    /**
     * Has no parameters and no encoding annotation, so Retrofit sends the POST with an empty body.
     */
    @POST("evidence/available")
    fun available(): Flowable<ApiResponse<AvailableModel>>

    @FormUrlEncoded
    @POST("evidence/detail")
    fun detail(@FieldMap params: Map<String, String>): Flowable<ApiResponse<EvidenceDetailModel>>

    @FormUrlEncoded
    @POST("evidence/pdf")
    fun pdf(@FieldMap params: Map<String, String>): Flowable<ApiResponse<EvidencePdfModel>>

    @FormUrlEncoded
    @POST("evidence/hash")
    fun hash(@FieldMap params: Map<String, String>): Flowable<ApiResponse<HashModel>>

    /**
     * params: "page" from 1, "type" ("0" every kind) and an optional "keyword".
     */
    @FormUrlEncoded
    @POST("evidence/list")
    fun evidenceList(@FieldMap params: Map<String, String>): Flowable<ApiResponse<PageModel<EvidenceModel>>>

    @Multipart
    @POST("evidence/uploadPart")
    fun uploadPart(@Part partList: List<MultipartBody.Part>): Flowable<ApiResponse<FilePartUploadModel>>

    /**
     * Uploads begun with uploadPart and not yet submitted.
     */
    @POST("evidence/extras")
    fun extrasList(): Flowable<ApiResponse<EvidenceExtrasListModel>>

    /**
     * The data is typed Any, so its shape is not read into a model.
     */
    @FormUrlEncoded
    @POST("evidence/modify")
    fun modify(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>

    @Multipart
    @POST("evidence/submitToken")
    fun submitToken(@Part partList: List<MultipartBody.Part>): Flowable<ApiResponse<SubmitTokenModel>>

    /**
     * Like modify, answers with untyped data.
     */
    @FormUrlEncoded
    @POST("evidence/remove")
    fun remove(@FieldMap params: Map<String, String>): Flowable<ApiResponse<Any>>
}
