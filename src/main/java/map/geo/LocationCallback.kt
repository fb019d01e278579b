/*
 * Base listener whose onLocation does nothing unless it is overridden.
 */
package map.geo

import com.amap.api.location.AMapLocation

/**
 * Hears the fixes of LocationFactory.
 */
open class LocationCallback {
    open fun onLocation(model: AMapLocation) {}
}
