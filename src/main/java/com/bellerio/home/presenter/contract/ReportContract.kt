/*
 * Contract for sending a report: submitReport takes a type and content, and the view hears back
 * only through onSubmitSuccess.
 */
package com.bellerio.home.presenter.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView

interface ReportContract {
    interface View : BaseView {
        fun onSubmitSuccess()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun submitReport(type: String, content: String)
    }
}
