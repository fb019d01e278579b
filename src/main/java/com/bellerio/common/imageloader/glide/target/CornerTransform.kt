/*
 * A Glide bitmap transformation that center-crops the image, then paints the crop through a shader
 * into a rounded path, so only the chosen corners are curved.
 */
package com.bellerio.common.imageloader.glide.target

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops to the target size and rounds the chosen corners by [radius] dp.
 */
class CornerTransform(context: Context, radius: Int) : BitmapTransformation() {
    /**
     * Converted once from dp: radius 8 on a density-3 screen gives 24 px.
     */
    private val radiusPx = radius * context.resources.displayMetrics.density
    private var corners = booleanArrayOf(true, true, true, true)

    fun setCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        // Stored clockwise from the top left, the order in which the radii array below reads them.
        corners = booleanArrayOf(leftTop, rightTop, rightBottom, leftBottom)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // radii go clockwise from the top left, two values a corner
        val radii = FloatArray(8) { if (corners[it / 2]) radiusPx else 0f }
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radii, Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Radius and corners are part of the key, so differently rounded results are cached apart.
        messageDigest.update("CornerTransform$radiusPx${corners.joinToString()}".toByteArray())
    }
}
