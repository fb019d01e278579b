/*
 * Declares a presenter for SMS-code and password login, and a view that is told when an SMS code
 * has been sent.
 */
package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView

interface LoginContract {
    interface LoginView : BaseView {
        fun onSmsSent(token: String?)
    }

    abstract class LoginPresenter : BasePresenter<LoginView>() {
        abstract fun sendSmsCode(mobile: String?)
        /**
         * All arguments are nullable, so implementations must check them before use.
         */
        abstract fun loginBySms(mobile: String?, smsCode: String?, smsToken: String?)
        abstract fun loginByPassword(mobile: String?, password: String?)
    }
}
