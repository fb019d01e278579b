/*
 * Applies status-bar changes in a chain to an Activity's window, through statusBarColor and the
 * deprecated systemUiVisibility flags.
 */
package com.bellerio.common.utils.builder

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt

/**
 * The status bar of one page: its colour and whether its text and icons are dark.
 */
@Suppress("DEPRECATION")
class StatusBarBuilder(private val activity: Activity) {

    /** Lets the page draw under a transparent status bar. */
    fun init(): StatusBarBuilder {
        // Assigns the flags outright, dropping any set before, so call init before setDarkIcons.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        return setBackgroundColor(Color.TRANSPARENT)
    }

    fun setBackgroundColor(@ColorInt color: Int): StatusBarBuilder {
        // Takes effect on the window at once; after init the colour stays transparent until
        // changed here.
        activity.window.statusBarColor = color
        return this
    }

    fun setDarkIcons(isDark: Boolean): StatusBarBuilder {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        // Adds or removes only the light-status-bar flag and keeps the rest.
        decorView.systemUiVisibility =
            if (isDark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        return this
    }

    /** A light bar with dark text and icons. */
    fun useLightMode(): StatusBarBuilder = setBackgroundColor(Color.WHITE).setDarkIcons(true)

    /** A dark bar with light text and icons. */
    fun useDarkMode(): StatusBarBuilder = setBackgroundColor(Color.BLACK).setDarkIcons(false)
}
