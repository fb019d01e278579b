/*
 * Builds the opening animation of the picture viewer.
 */
package com.bellerio.library.anim

import android.content.Context
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object ImageAnimator {

    /**
     * The picture viewer opening: it grows from the middle to full size.
     */
    @JvmStatic
    fun createAnimation(context: Context): Animation {
        // Both axes scale from 0.5 to 1 around the view's own centre (pivot 0.5 of its width and
        // height), so the view grows outward evenly.
        val animation = ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        return animation
    }
}
