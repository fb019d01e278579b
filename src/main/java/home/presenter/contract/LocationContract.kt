/*
 * Pairs a view that receives AMapLocation fixes with a presenter base whose requestLocation starts
 * delivering them.
 */
package home.presenter.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.amap.api.location.AMapLocation

interface LocationContract {

    interface LocationView : BaseView {

        fun onLocation(model: AMapLocation)
    }

    abstract class LocationPresenterBase : BasePresenter<LocationView>() {
        abstract fun requestLocation()
    }
}
