/*
 * Passes each fix from the shared LocationFactory instance on to the view, if a view is attached
 * when the fix arrives.
 */
package home.presenter

import com.amap.api.location.AMapLocation
import com.bellerio.map.utils.LocationFactory
import home.presenter.contract.LocationContract
import map.geo.LocationCallback

class LocationPresenter : LocationContract.LocationPresenterBase() {
    override fun requestLocation() {
        LocationFactory.getInstance().addListener(object : LocationCallback() {
            override fun onLocation(model: AMapLocation) {
                super.onLocation(model)
                view?.onLocation(model)
            }
        })
    }
}
