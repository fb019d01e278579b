/*
 * Pairs a view that shows a page of consumer orders or an error with a presenter that loads one
 * page for each PageList it is given.
 */
package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.account.model.ConsumerOrderModel
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.PageModel

interface ConsumerOrderContract {
    interface ConsumerOrderView : BaseView {
        /**
         * The page is nullable, so views must handle a null result.
         */
        fun showConsumerOrders(data: PageModel<ConsumerOrderModel>?)
        fun showError(e: Throwable?, msg: String?)
    }

    abstract class ConsumerOrderPresenter : BasePresenter<ConsumerOrderView>() {
        abstract fun loadConsumerOrders(pageList: PageList)
    }
}
