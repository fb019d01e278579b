/*
 * Zooms the image with a two-finger pinch by setting the view's own scaleX and scaleY, so the
 * drawing grows while the laid-out size stays the same.
 */
package com.bellerio.home.widget.extended

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * An image that two fingers zoom between one and four times its size.
 */
class ExtendedImageView(context: Context) : ImageView(context) {
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Multiplies the current scale by this step's factor and clamps the result: at 3.5 a
            // factor of 1.5 gives 5.25, which is held at 4.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, 4f)
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
