/*
 * Defines the paged evidence-list contract, parallel to keyword search but keyed by a type string:
 * the presenter pages EvidenceModel results through a PageList and opens details, and the view
 * shows each page or an error.
 */
package evidence.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.model.EvidenceModel

interface PageListContract {

    /**
     * 取证列表。
     */
    interface PageListView : BaseView {

        fun showPage(data: PageModel<EvidenceModel>?)

        fun showError(e: Throwable?, msg: String?)
    }

    /**
     * 取证列表
     */
    abstract class PageListPresenter: BasePresenter<PageListView>() {

        abstract fun openDetail(baoquan: String?, appType: String?)

        /**
         * Here type is non-null, unlike appType in openDetail.
         */
        abstract fun showPages(pageList: PageList, type: String)
    }
}
