/*
 * Implements EvidenceApi by forwarding each call, with its arguments unchanged, to a
 * Retrofit-created EvidenceApi, so callers share one object instead of building the service
 * themselves. The delegate is built once, on first use, from RetrofitFactory.instance. Every
 * method returns the delegate's Flowable as-is with no scheduling or error handling added, so
 * callers such as the detail presenter apply RxTransformers and their own observers.
 */
package com.bellerio.evidence.subscribe

import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.api.EvidenceApi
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

object EvidenceSubscribe : EvidenceApi {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * service instance, which every method below reuses.
     */
    private val evidenceApi: EvidenceApi by lazy { RetrofitFactory.instance.create(EvidenceApi::class.java) }

    /**
     * The multipart methods pass the caller's prepared part list straight through; building the
     * parts is left to the caller.
     */
    override fun uploadFile(partList: List<MultipartBody.Part>): Flowable<ApiResponse<FileUploadModel>> {
        return evidenceApi.uploadFile(partList)
    }

    override fun frozen(params: Map<String, String>): Flowable<ApiResponse<FrozenModel>> {
        return evidenceApi.frozen(params)
    }

    override fun available(): Flowable<ApiResponse<AvailableModel>> {
        return evidenceApi.available()
    }

    /**
     * The presenter calls this with a map holding only the evidence id under "baoquan".
     */
    override fun detail(params: Map<String, String>): Flowable<ApiResponse<EvidenceDetailModel>> {
        return evidenceApi.detail(params)
    }

    override fun pdf(params: Map<String, String>): Flowable<ApiResponse<EvidencePdfModel>> {
        return evidenceApi.pdf(params)
    }

    override fun hash(params: Map<String, String>): Flowable<ApiResponse<HashModel>> {
        return evidenceApi.hash(params)
    }

    override fun evidenceList(params: Map<String, String>): Flowable<ApiResponse<PageModel<EvidenceModel>>> {
        return evidenceApi.evidenceList(params)
    }

    override fun uploadPart(partList: List<MultipartBody.Part>): Flowable<ApiResponse<FilePartUploadModel>> {
        return evidenceApi.uploadPart(partList)
    }

    override fun extrasList(): Flowable<ApiResponse<EvidenceExtrasListModel>> {
        return evidenceApi.extrasList()
    }

    /**
     * Both modify and remove declare an untyped Any body, so callers only learn success or failure
     * from the ApiResponse wrapper.
     */
    override fun modify(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return evidenceApi.modify(params)
    }

    override fun submitToken(partList: List<MultipartBody.Part>): Flowable<ApiResponse<SubmitTokenModel>> {
        return evidenceApi.submitToken(partList)
    }

    override fun remove(params: Map<String, String>): Flowable<ApiResponse<Any>> {
        return evidenceApi.remove(params)
    }
}
