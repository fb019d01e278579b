/*
 * Sets up process-wide state at launch: first the storage and routing libraries, then the screen,
 * status-bar, version and file-root values that AppConfig hands to the rest of the app.
 */
package com.bellerio.common

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.bellerio.common.config.AppConfig
import com.tencent.mmkv.MMKV

open class BaseApplication : Application() {

    companion object {
        @JvmStatic
        var application: Application? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else runs, so BaseApplication.application is non-null for the
        // rest of start-up.
        application = this
        MMKV.initialize(this)
        ARouter.init(this)
        val metrics = resources.displayMetrics
        AppConfig.screenWidth = metrics.widthPixels
        AppConfig.screenHeight = metrics.heightPixels
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimension, and then
        // statusBarHeight stays 0.
        if (statusBarId > 0) AppConfig.statusBarHeight = resources.getDimensionPixelSize(statusBarId)
        AppConfig.versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // Falls back to internal storage when external storage is not available; the trailing "/"
        // lets callers append file names directly.
        AppConfig.ROOT_PATH = "${getExternalFilesDir(null) ?: filesDir}/"
    }
}
