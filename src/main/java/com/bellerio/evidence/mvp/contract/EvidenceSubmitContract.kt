/*
 * Ties the submit screen to its presenter: submit takes one ExtrasDBModel and reports the outcome
 * through onSubmitSuccess, or through onSubmitFailure with the server or network message.
 */
package com.bellerio.evidence.mvp.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.model.ExtrasDBModel

interface EvidenceSubmitContract {

    /**
     * 提交证据。
     */
    interface View : BaseView {

        fun onSubmitSuccess()

        fun onSubmitFailure(msg: String?)
    }

    abstract class Presenter : BasePresenter<View>() {

        /**
         * Keeps the capture on the phone, uploads it and forgets it once the server has it.
         */
        abstract fun submit(model: ExtrasDBModel)
    }
}
