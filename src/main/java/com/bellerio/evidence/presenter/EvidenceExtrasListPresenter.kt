/*
 * Builds the list of captures kept on the phone and reopens one for another upload. loadData turns
 * every kept ExtrasDBModel into an EvidenceModel row keyed by its file path and hands the list to
 * the view. openDetail looks that path up again and navigates to the submit page.
 */
package com.bellerio.evidence.presenter

import app.rx.transform.RxTransformers
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.utils.helper.EvidenceHelper
import com.bellerio.evidence.model.EvidenceExtrasListModel
import com.bellerio.evidence.model.EvidenceModel
import com.bellerio.evidence.mvp.contract.EvidenceExtrasListContract
import io.reactivex.rxjava3.core.Flowable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lists the captures kept on the phone; a row's baoquan is the kept file's path.
 */
class EvidenceExtrasListPresenter : EvidenceExtrasListContract.Presenter() {

    override fun loadData() {
        // Any exception thrown while building rows ends in onDataError instead of a partial list.
        // A type that is not a number, or one outside 0 to 4, is one example.
        addDisposable(Flowable.fromCallable {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // The order getAll returns is reversed before mapping.
            EvidenceExtrasListModel(EvidenceHelper.getAll().reversed().map {
                // An empty tag falls back to the name after the last slash: "/sd/audio/123.m4a"
                // gives "123.m4a".
                EvidenceModel(it.filePath, it.tag.ifEmpty { it.fileName.substringAfterLast('/') },
                    TYPES[it.type.toInt()], format.format(Date(it.startTime)))
            })
        }.compose(RxTransformers.getTransformer())
            .subscribe({ view?.showList(it) }, { view?.onDataError(it, it.message) }))
    }

    /**
     * Opens the kept capture again on the submit page, to upload it once more.
     */
    override fun openDetail(baoquan: String?) {
        // A path that is no longer kept, such as one removed by a successful upload since the list
        // loaded, makes this return without navigating.
        val model = EvidenceHelper.getAll().firstOrNull { it.filePath == baoquan } ?: return
        view?.navigate("/evidence/EvidenceSubmitActivity", PageParams()
            .append("bundleBean", model)
            .append("supplement", true))
    }

    companion object {
        /** The kind of a capture by its type, "1" to "4". */
        @JvmField
        val TYPES = arrayOf("", "拍照取证", "录音取证", "录像取证", "录屏取证")
    }
}
