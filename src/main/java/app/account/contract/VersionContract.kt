/*
 * Pairs a presenter that checks the version with a view that receives the version data, which may
 * be null.
 */
package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.model.VersionModel

interface VersionContract {
    interface VersionView : BaseView {
        fun onVersionLoaded(data: VersionModel?)
    }

    abstract class VersionPresenter : BasePresenter<VersionView>() {
        abstract fun checkVersion()
    }
}
