/*
 * Submits a real-name verification form and uploads the photos it needs, each through
 * AccountSubscribe with ApiResultObserver callbacks. uploadImage is called once per photo with a
 * slot index and returns that index unchanged through onImageUploaded, so the view can match each
 * result to its slot. submitAuth then expects the resulting URLs in imgUrlList as front, back and
 * hand-held at positions 0, 1 and 2. After a successful submit, the stored user status becomes "2"
 * and an RxBus event announces that user info changed.
 */
package app.account.presenter

import app.account.contract.RealNameAuthContract
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import app.image.ImageCompressor
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.utils.helper.AccountHelper
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class RealNameAuthPresenter : RealNameAuthContract.Presenter() {
    /**
     * imgUrlList must hold at least three entries, or indexing throws IndexOutOfBoundsException
     * before any request is built; entries after the third are not sent. For sex, the text 女 gives
     * "1", and 男 or an empty string gives "0".
     */
    override fun submitAuth(userName: String, sex: String, idCard: String, address: String, imgUrlList: ArrayList<String>) {
        addDisposable(AccountSubscribe.submitRealNameAuth(HttpParams().append("userName", userName)
            // "1" when the sex text contains 女, otherwise "0"
            .append("sex", if (sex.contains("女")) "1" else "0")
            .append("idCard", idCard)
            .append("address", address)
            .append("authorFront", imgUrlList[0])
            .append("authorBack", imgUrlList[1])
            .append("authorHand", imgUrlList[2])
            .map).compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<Any>() {

                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    PageHandler.doResponse(message)
                }

                // The status is set to "2" before the update event is posted, and the result is
                // set before the view is told, so the view sees all three changes when
                // onSubmitSuccess runs.
                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    AccountHelper.setUserStatus("2")
                    RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_USER_INFO_UPDATE"))
                    activity?.setResult(10000)
                    view?.showToast("申请成功")
                    view?.onSubmitSuccess()
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            })
        )
    }

    /**
     * The file is compressed before upload. If compressFile returns null, the !! throws
     * NullPointerException and no request is made.
     */
    override fun uploadImage(index: Int, path: String) {
        val file = ImageCompressor.compressFile(context, File(path))!!
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("file", file.name, file.asRequestBody())

        // part(0) is the one file part added above, so the request carries a single form field
        // named "file".
        addDisposable(AccountSubscribe.uploadImage(builder.build().part(0))
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<ImageInfoModel>() {
                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    PageHandler.doResponse(message)
                }

                // model may be null and is passed to the view as is, together with the slot index
                // it was called with.
                override fun onSuccess(model: ImageInfoModel?) {
                    super.onSuccess(model)
                    view?.onImageUploaded(index, model)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            }))
    }


}
