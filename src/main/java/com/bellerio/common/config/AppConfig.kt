/*
 * Shared mutable values: the numbers stay 0 and versionName stays null until
 * BaseApplication.onCreate fills them.
 */
package com.bellerio.common.config

/**
 * Values of the running app, set by BaseApplication at start.
 */
object AppConfig {
    /** The app's folder for its files, ending in "/". */
    @JvmField
    var ROOT_PATH = ""

    @JvmField
    var screenWidth = 0

    @JvmField
    var screenHeight = 0

    @JvmField
    var statusBarHeight = 0

    @JvmField
    var versionName: String? = null
}
