package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView

abstract class ResetPasswordContract : BasePresenter<ResetPasswordContract.View>() {
    interface View : BaseView {
        /**
         * A code was sent; token goes back to resetPassword with it.
         */
        fun onSmsTokenReceived(token: String?)
    }

    abstract fun sendResetSmsCode(mobile: String?)
    abstract fun resetPassword(mobile: String?, smsCode: String?, smsToken: String?, password: String?, resetPassword: String?)
}
