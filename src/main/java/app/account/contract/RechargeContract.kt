package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView

abstract class RechargeContract : BasePresenter<RechargeContract.RechargeView>() {

    /**
     * The payment's outcome comes back as RxBus events, so the screen needs only the base view.
     */
    interface RechargeView : BaseView

    /**
     * type "1" pays with Alipay, any other with WeChat Pay.
     */
    abstract fun recharge(points: String, type: String)
}
