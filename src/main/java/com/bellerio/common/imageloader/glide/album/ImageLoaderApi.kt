/*
 * Declares the image-loading calls. Each load takes a target ImageView and a nullable URL, with
 * optional placeholder and error drawables, corner rounding in pixels and an ImageRequestListener
 * for the outcome. The cache methods act on the loader as a whole.
 */
package com.bellerio.common.imageloader.glide.album

import android.graphics.drawable.Drawable
import android.widget.ImageView
import glide.album.ImageRequestListener
import java.io.File

/**
 * What ImageLoader offers; the ids are drawable resources, 0 for none.
 */
interface ImageLoaderApi {
    /**
     * Nullable, so callers must check it before use.
     */
    val cacheDir: File?

    fun load(view: ImageView, url: String?)

    fun loadWithError(view: ImageView, url: String?, errorId: Int)

    fun loadFull(view: ImageView, url: String?, placeholderId: Int, errorId: Int, requestListener: ImageRequestListener<Drawable>?)

    fun loadWithListener(view: ImageView, url: String?, requestListener: ImageRequestListener<Drawable>?)

    fun loadBitmap(view: ImageView, url: String?)

    fun loadNoCache(view: ImageView, url: String?)

    fun loadRounded(view: ImageView, url: String?)

    fun loadRoundedWithError(view: ImageView, url: String?, errorId: Int)

    /** Rounds all four corners by [roundingRadius] pixels. */
    fun loadRadius(view: ImageView, url: String?, errorId: Int, roundingRadius: Int)

    fun loadRadiusNoError(view: ImageView, url: String?, roundingRadius: Int)

    /** Rounds the corners that [overRide] marks: left top, right top, left bottom, right bottom. */
    fun loadCornered(view: ImageView, url: String?, errorId: Int, roundingRadius: Int, overRide: BooleanArray)

    fun loadCorneredNoError(view: ImageView, url: String?, roundingRadius: Int, overRide: BooleanArray)

    /**
     * Loads without a view; the result reaches the listener as a File, requested at the given
     * width and height.
     */
    fun downloadFile(url: String?, width: Int, height: Int, requestListener: ImageRequestListener<File>?)

    fun clearMemory()

    fun clearDiskCache()
}
