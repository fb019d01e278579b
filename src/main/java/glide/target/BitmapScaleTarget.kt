/*
 * Used as a Glide target so that the loaded bitmap sets the ImageView's height before it is shown.
 */
package glide.target

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Shows the bitmap at the view's width, the height following the bitmap's proportions.
 */
class BitmapScaleTarget(view: ImageView) : ImageViewTarget<Bitmap>(view) {

    override fun setResource(resource: Bitmap?) {
        val image = getView()
        if (resource != null && image.width > 0) {
            // This is integer maths: a 1080-wide view and a 400 × 300 bitmap give 1080 * 300 / 400
            // = 810. A view not yet measured (width 0) keeps its height.
            image.layoutParams = image.layoutParams.also { it.height = image.width * resource.height / resource.width }
        }
        image.setImageBitmap(resource)
    }
}
