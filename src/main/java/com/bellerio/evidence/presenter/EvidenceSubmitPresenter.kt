/*
 * Uploads one capture as a multipart form and keeps it on the phone until the server accepts it.
 * submit stores the model with EvidenceHelper before building the request, so a failed upload
 * leaves it in the kept list. Only onSuccess removes it, by the same filePath the list uses as its
 * key. Loading shows when the request starts and hides on either outcome.
 */
package com.bellerio.evidence.presenter

import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.common.utils.helper.EvidenceHelper
import com.bellerio.evidence.model.FileUploadModel
import com.bellerio.evidence.mvp.contract.EvidenceSubmitContract
import com.bellerio.evidence.subscribe.EvidenceSubscribe
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EvidenceSubmitPresenter : EvidenceSubmitContract.Presenter() {

    override fun submit(model: ExtrasDBModel) {
        // Saving before the request means the kept list already holds the capture while the upload
        // runs.
        EvidenceHelper.save(model)
        val file = File(model.filePath)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // Times are epoch milliseconds formatted as "yyyy-MM-dd HH:mm:ss" in the China locale.
        // Duration is sent as its number in text, and the file goes as raw bytes under its own
        // name. Only the list of parts is passed on.
        val parts = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .addFormDataPart("type", model.type)
            .addFormDataPart("title", model.tag)
            .addFormDataPart("fileName", file.name)
            .addFormDataPart("address", model.address)
            .addFormDataPart("startTime", format.format(Date(model.startTime)))
            .addFormDataPart("endTime", format.format(Date(model.endTime)))
            .addFormDataPart("duration", model.duration.toString())
            .build().parts
        addDisposable(EvidenceSubscribe.uploadFile(parts)
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<FileUploadModel>() {
                override fun onStart() {
                    super.onStart()
                    view?.showLoading(false)
                }

                // A failed upload stays kept, in the not-yet-uploaded list.
                override fun onFailure(throwable: Throwable?, msg: String?) {
                    super.onFailure(throwable, msg)
                    view?.hideLoading()
                    view?.onSubmitFailure(msg)
                }

                override fun onSuccess(data: FileUploadModel?) {
                    super.onSuccess(data)
                    // The capture is removed before the view is told, so a list reloaded after
                    // success no longer shows it.
                    EvidenceHelper.remove(model.filePath)
                    view?.hideLoading()
                    view?.onSubmitSuccess()
                }
            }))
    }
}
