/*
 * Defines the keyword-search contract: the presenter fetches PageModel pages of EvidenceModel for
 * a PageList and keyword and opens a selected item's detail, while the view gets each page, or an
 * error with its message.
 */
package evidence.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.model.EvidenceModel

interface KeywordSearchContract {

    /**
     * 取证列表。
     */
    interface KeywordSearchView : BaseView {

        fun showSearchPage(data: PageModel<EvidenceModel>?)

        fun showError(e: Throwable?, msg: String?)
    }

    /**
     * 取证列表
     */
    abstract class KeywordSearchPresenter: BasePresenter<KeywordSearchView>() {

        abstract fun openDetail(baoquan: String?, appType: String?)

        /**
         * The keyword is non-null, while openDetail takes nullable arguments.
         */
        abstract fun showSearchResults(pageList: PageList, keyword: String)
    }
}
