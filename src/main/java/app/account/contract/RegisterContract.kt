package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView

abstract class RegisterContract : BasePresenter<RegisterContract.RegisterView>() {
    interface RegisterView : BaseView {
        /**
         * A code was sent; token goes back to register with it.
         */
        fun onSmsSent(token: String?)
    }

    abstract fun sendSmsCode(mobile: String?)
    abstract fun register(mobile: String?, smsCode: String?, smsCodeToken: String?, password: String?, passwordRepeat: String?)
}
