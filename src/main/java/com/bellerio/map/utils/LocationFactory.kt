/*
 * Shares one location client across the app. Each addListener registers a callback and starts
 * locating, and every fix goes to all callbacks added since the last stop. stop clears the
 * callbacks and destroys the client, so the next addListener builds a fresh client.
 */
package com.bellerio.map.utils

import com.amap.api.location.AMapLocationClient
import com.bellerio.common.BaseApplication
import map.geo.LocationCallback

/**
 * The one location client of the app: each fix goes to every callback added since the last stop.
 */
class LocationFactory private constructor() {

    companion object {
        private val factory by lazy { LocationFactory() }

        @JvmStatic
        fun getInstance(): LocationFactory = factory
    }

    private val callbacks = ArrayList<LocationCallback>()
    private var client: AMapLocationClient? = null

    /** Adds the callback and asks for a fix. */
    fun addListener(callback: LocationCallback) {
        callbacks.add(callback)
        val locator = client ?: AMapLocationClient(BaseApplication.application!!).also { client = it }
        // Delivery walks a copy of the list, so a callback that calls addListener or stop during
        // onLocation does not disturb the loop.
        locator.setLocationListener { model -> ArrayList(callbacks).forEach { it.onLocation(model) } }
        locator.startLocation()
    }

    /** Stops locating and forgets the callbacks. */
    fun stop() {
        callbacks.clear()
        client?.onDestroy()
        client = null
    }
}
