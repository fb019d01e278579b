/*
 * Narrows the shared preview size to the display cutout's safe area, run on the decor view once
 * its window insets can be read.
 */
package com.bellerio.home.activity

import android.graphics.Rect
import android.view.DisplayCutout
import android.view.View
import android.view.WindowInsets
import com.bellerio.common.config.AppConfig

class CutoutSafeAreaTask(private val decorView: View) : Runnable {
    override fun run() {
        val insets: WindowInsets = decorView.rootWindowInsets
        val displayCutout: DisplayCutout? = insets.displayCutout
        val list: List<Rect>? = displayCutout?.boundingRects

        // Only a device that reports at least one cutout rectangle changes the size; otherwise the
        // full-screen values set before posting stay.
        if (list != null && list.size > 0) {
            //安全区域距离屏幕左边的距离
            val safeInsetLeft: Int = displayCutout?.safeInsetLeft!!

            //安全区域距离屏幕右边的距离
            val safeInsetRight: Int = displayCutout?.safeInsetRight!!

            //安全区域距离屏幕顶部的距离
            val safeInsetTop: Int = displayCutout?.safeInsetTop!!

            //安全区域距离屏幕底部的距离
            val safeInsetBottom: Int = displayCutout?.safeInsetBottom!!

            // E.g. a 1080×2340 screen with a top inset of 80 and other insets of 0 gives
            // 1080×2260.
            ScreenActivity.previewWidth = AppConfig.screenWidth - safeInsetLeft - safeInsetRight
            ScreenActivity.previewHeight = AppConfig.screenHeight - safeInsetTop - safeInsetBottom
        }
    }
}
