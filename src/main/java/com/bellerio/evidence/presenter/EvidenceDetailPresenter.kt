/*
 * Fetches an evidence record's details and its certificate for a detail view. Both requests go
 * through EvidenceSubscribe with the id under the "baoquan" key, use the shared RxTransformers
 * transformer, and are registered with addDisposable. Detail results go straight to the view. A
 * certificate response carries Base64 PDF content, which cachePdf decodes on a background thread,
 * writes to a new file in the certificate cache folder, and then opens by posting navigation to
 * the PDF page.
 */
package com.bellerio.evidence.presenter

import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.bellerio.common.config.AppConfig
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.app.util.file.FileUtils
import com.bellerio.app.util.handler.WeakHandler
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.evidence.model.EvidenceDetailModel
import com.bellerio.evidence.model.EvidencePdfModel
import evidence.contract.EvidenceDetailContract
import com.bellerio.evidence.subscribe.EvidenceSubscribe
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class EvidenceDetailPresenter : EvidenceDetailContract.DetailPresenter() {

    /**
     * Created lazily on the main looper, so view calls that cachePdf posts from its worker thread
     * run on the main thread.
     */
    private val weakHandler: WeakHandler by lazy { WeakHandler(Looper.getMainLooper()) }

    // Decodes the Base64 PDF into the certificate cache folder and opens it
    private fun cachePdf(base64: String) {
        // Decoding and file writing run on a plain new Thread rather than an Rx scheduler, so
        // loadPdf's onSuccess returns at once.
        Thread {
            try {
                val path = "${AppConfig.ROOT_PATH}/数信零跑/证书缓存"
                FileUtils.createDir(path)
                val filePath = File(path)
                if (!filePath.mkdirs()) {
                    filePath.createNewFile()
                }
                // The millisecond timestamp gives each call its own file name, so calls made at
                // least one millisecond apart do not overwrite each other's cached PDF.
                val file = File(filePath, "${System.currentTimeMillis()}_cache.pdf")
                // The whole payload is decoded into memory before anything is written.
                val decode = Base64.decode(base64, Base64.DEFAULT)
                try {
                    // Passing false truncates rather than appends, and use closes the stream even
                    // if write or flush throws.
                    FileOutputStream(file, false).use { fileOutputStream ->
                        fileOutputStream.write(decode)
                        fileOutputStream.flush()
                    }
                } catch (e: Exception) {
                    // A certificate that can't be written is not opened.
                    weakHandler.post { view?.showToast("证书保存失败") }
                    // Leaves the thread lambda so navigation is skipped, but the finally block
                    // still runs and hides the loading indicator.
                    return@Thread
                }
                weakHandler.post {
                    view?.navigate("/home/PdfActivity", PageParams().append("filePath", file.absolutePath))
                }
            } catch (e: IOException) {
                // loading is hidden in finally
            } finally {
                // Runs on every exit path (success, write failure or a caught IOException), ending
                // the loading indicator that loadPdf's onStart showed.
                weakHandler.post {
                    view?.hideLoading()
                }
            }
        }.start()
    }

    override fun loadDetail(evidenceId: String?) {
        addDisposable(
            EvidenceSubscribe.detail(
                HttpParams()
                    .append("baoquan", evidenceId)
                    .map
            )
                .compose(RxTransformers.getTransformer())
                .subscribeWith(object : ApiResultObserver<EvidenceDetailModel>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        // The server's failure message is passed on here, whereas loadPdf reports
                        // a fixed message instead.
                        PageHandler.doResponse(message)
                    }

                    override fun onSuccess(response: EvidenceDetailModel?) {
                        super.onSuccess(response)
                        view?.showDetail(response)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }
                })
        )
    }

    override fun loadPdf(evidenceId: String?) {
        addDisposable(
            EvidenceSubscribe.pdf(
                HttpParams()
                    .append("baoquan", evidenceId)
                    .map
            )
                .compose(RxTransformers.getTransformer())
                .subscribeWith(object : ApiResultObserver<EvidencePdfModel>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        // Reports a fixed message regardless of the server's, and hides loading
                        // here because this observer does not override onComplete.
                        PageHandler.doResponse("上链中")
                        view?.hideLoading()
                    }

                    override fun onSuccess(response: EvidencePdfModel?) {
                        super.onSuccess(response)
                        // TextUtils.isEmpty is true for both null and "", so a null response or
                        // missing content takes this branch, which means the !! below cannot
                        // throw.
                        if (TextUtils.isEmpty(response?.pdfUrl)) {
                            view?.showToast("本证据暂不支持查看证书")
                            view?.hideLoading()
                            return
                        }
                        // Loading stays visible here and is hidden by cachePdf's finally block
                        // once the file work ends.
                        cachePdf(response?.pdfUrl!!)
                    }
                })
        )
    }
}
