/*
 * Pairs the evidence-detail view, which receives a possibly null EvidenceDetailModel, with a
 * presenter that loads the detail or a PDF for a nullable baoquan.
 */
package evidence.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.evidence.model.EvidenceDetailModel

interface EvidenceDetailContract {

    /**
     * 取证详情。
     */
    interface DetailView : BaseView {

        fun showDetail(data: EvidenceDetailModel?)
    }

    /**
     * 取证详情
     */
    abstract class DetailPresenter: BasePresenter<DetailView>() {

        abstract fun loadDetail(baoquan: String?)

        abstract fun loadPdf(baoquan: String?)
    }
}
