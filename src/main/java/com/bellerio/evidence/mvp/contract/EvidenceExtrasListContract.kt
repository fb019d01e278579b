/*
 * Ties the kept-captures list to its presenter: loadData answers through showList or onDataError,
 * and openDetail takes a row's baoquan to reopen it.
 */
package com.bellerio.evidence.mvp.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.evidence.model.EvidenceExtrasListModel

interface EvidenceExtrasListContract {

    /**
     * 未上传成功的证据。
     */
    interface View : BaseView {

        fun showList(model: EvidenceExtrasListModel?)

        fun onDataError(e: Throwable?, msg: String?)
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun loadData()

        abstract fun openDetail(baoquan: String?)
    }
}
