/*
 * Pairs the live screen's view with a presenter that loads the live data and plays a given stream,
 * which may be null.
 */
package com.forensics.home.presenter.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView

interface LiveContract {

    interface View : BaseView

    abstract class Presenter : BasePresenter<View>() {
        abstract fun playStream(stream: String?)

        abstract fun loadLive()
    }
}
