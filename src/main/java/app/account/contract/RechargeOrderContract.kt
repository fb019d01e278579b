/*
 * Pairs a presenter that lists, pays and cancels recharge orders with a view that shows order
 * pages, errors and recharge success.
 */
package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.PageModel

interface RechargeOrderContract {

    interface RechargeOrderView : BaseView {
        fun showError(e: Throwable?, msg: String?)
        fun showRechargeOrders(data: PageModel<RechargeOrderModel>?)
        fun onRechargeSuccess()
    }

    abstract class RechargeOrderPresenter : BasePresenter<RechargeOrderView>() {
        abstract fun loadRechargeOrders(pageList: PageList)
        /**
         * Overrides inherit these defaults and cannot redeclare them, so a call that omits payType
         * always passes "2", whichever implementation runs.
         */
        abstract fun rechargePay(orderNo: String, payType: String = "2")
        abstract fun cancelRechargeOrder(orderNo: String = "0")
    }
}
