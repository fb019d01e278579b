/*
 * Compresses the chosen photo, uploads it as multipart field "file" through AccountSubscribe, and
 * hands the returned ImageInfoModel to the view. Loading is shown when the subscription starts and
 * hidden on completion. Failures go to PageHandler with their message.
 */
package com.bellerio.account.presenter

import app.account.contract.ImageContract
import app.http.observer.ApiResultObserver
import app.image.ImageCompressor
import app.rx.transform.RxTransformers
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.model.ImageInfoModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads the licence photo, compressed, and reports the path the server keeps it under.
 */
class BusinessLicensePresenter : ImageContract.ImagePresenter() {

    override fun uploadImage(path: String) {
        // The !! throws NullPointerException if compression returns null, before any request is
        // built.
        val file = ImageCompressor.compressFile(context, File(path))!!
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody())
        // view is read with ?. in every callback, so results are dropped when no view is attached.
        addDisposable(AccountSubscribe.uploadImage(part)
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<ImageInfoModel>() {
                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    PageHandler.doResponse(msg)
                }

                override fun onSuccess(data: ImageInfoModel?) {
                    view?.onImageUploaded(data)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            }))
    }
}
