/*
 * Loads a page of recharge orders, cancels an order, and starts payment for an order. The list
 * call reports errors through view.showError and shows no loading indicator. Cancel, by contrast,
 * uses showLoading and hideLoading and sends failures to PageHandler. Payment is handed to
 * PayFactory, whose callback only hides the loading indicator shown before the call, and whatever
 * createPay returns is registered with addDisposable.
 */
package app.account.presenter

import app.account.contract.RechargeOrderContract
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import app.lib.pay.callback.factory.listener.PayResultCallback
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.PageModel
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.pay.subscribe.PaySubscribe
import com.bellerio.pay.utils.factory.PayFactory

class RechargeOrderPresenter : RechargeOrderContract.RechargeOrderPresenter() {

    /**
     * Only the page number from pageList is sent, as a string; for example, page 2 sends "2". The
     * model, which may be null, goes to showRechargeOrders.
     */
    override fun loadRechargeOrders(pageList: PageList) {
        addDisposable(AccountSubscribe.getRechargeOrders(HttpParams()
            .append("page", pageList.page.toString())
            .map).compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<PageModel<RechargeOrderModel>>() {

                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    view?.showError(error, message)
                }

                override fun onSuccess(model: PageModel<RechargeOrderModel>?) {
                    super.onSuccess(model)
                    view?.showRechargeOrders(model)
                }
            }))
    }

    override fun cancelRechargeOrder(orderNo: String) {
        addDisposable(PaySubscribe.cancelOrder(HttpParams()
            .append("orderNo", orderNo).map).compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<Any>() {

                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    PageHandler.doResponse(message)
                }

                // No toast is shown on success; the view is notified only through
                // onRechargeSuccess.
                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    view?.onRechargeSuccess()
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            })
        )
    }

    /**
     * The loading indicator is shown here rather than in an observer because PayResultCallback
     * drives the pay flow, and both onOrderCreated and onOrderFailed hide it. activity must be
     * non-null, or the !! throws before the pay flow starts and the indicator stays visible.
     */
    override fun rechargePay(orderNo: String, payType: String) {
        view?.showLoading()
        addDisposable(
            PayFactory.getInstance().createPay(activity!!, orderNo, payType, object : PayResultCallback() {
                override fun onOrderCreated() {
                    view?.hideLoading()
                }

                override fun onOrderFailed() {
                    view?.hideLoading()
                }
            })
        )
    }
}
