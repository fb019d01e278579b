/*
 * Wraps Glide behind ImageLoaderApi as one lazily created instance that loads URLs into ImageView
 * targets, downloads files and clears caches. Every request goes through the shared RequestManager
 * made in init from the application context. The simpler overloads fill in placeholder and error
 * ids, then delegate to loadFull, loadCornered, loadRadius or loadRoundedWithError, which build
 * the actual Glide request.
 */
package com.bellerio.common.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bellerio.common.BaseApplication
import com.bellerio.common.R
import com.bellerio.common.imageloader.glide.album.ImageLoaderApi
import glide.album.ImageRequestListener
import com.bellerio.common.imageloader.glide.callback.GlideModule
import glide.target.BitmapScaleTarget
import com.bellerio.common.imageloader.glide.target.CornerTransform
import java.io.File

class ImageLoader private constructor() : GlideModule(), ImageLoaderApi {
    private val context: Context
    var manager: RequestManager

    override fun loadCornered(
        view: ImageView,
        url: String?,
        errorId: Int,
        roundingRadius: Int,
        overRide: BooleanArray
    ) {
        // overRide needs at least four entries, which are handed to setCorners in index order; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        val transform = CornerTransform(context, roundingRadius)
        transform.setCorners(overRide[0], overRide[1], overRide[2], overRide[3])
        manager.load(url)
            .transform(transform)
            .placeholder(R.drawable.shape_image_loading)
            .error(errorId).dontAnimate()
            .into(view)
    }

    override fun loadRounded(view: ImageView, url: String?) {
        // The round loading shape is used as the error drawable as well.
        loadRoundedWithError(view, url, R.drawable.shape_image_loading_round)
    }

    override fun load(view: ImageView, url: String?) {
        loadWithError(view, url, 0)
    }

    override fun loadBitmap(view: ImageView, url: String?) {
        // Decodes to a Bitmap and hands it to BitmapScaleTarget instead of letting Glide set the
        // view directly.
        manager.asBitmap().load(url).placeholder(R.drawable.shape_image_loading).dontAnimate().into(
            BitmapScaleTarget(view)
        )
    }

    /**
     * setDefaultRequestOptions replaces the defaults on the shared manager, so later requests from
     * every method also carry this frame option, which picks the frame one second into a video
     * source.
     */
    override fun loadNoCache(view: ImageView, url: String?) {
        // frame time is in microseconds
        manager.setDefaultRequestOptions(RequestOptions().frame(1000000)).load(url).dontAnimate().into(view)
    }

    override fun loadWithListener(
        view: ImageView,
        url: String?,
        requestListener: ImageRequestListener<Drawable>?
    ) {
        loadFull(view, url, R.drawable.shape_image_loading, 0, requestListener)
    }

    override fun loadRadius(view: ImageView, url: String?, errorId: Int, roundingRadius: Int) {
        // bitmapTransform rounds all corners with the same radius, unlike loadCornered, which
        // passes per-corner flags.
        manager.load(url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(roundingRadius)))
            .placeholder(R.drawable.shape_image_loading)
            .error(errorId)
            .dontAnimate()
            .into(view)
    }

    override fun loadWithError(view: ImageView, url: String?, errorId: Int) {
        loadFull(view, url, R.drawable.shape_image_loading, errorId, null)
    }

    override fun downloadFile(
        url: String?,
        width: Int,
        height: Int,
        requestListener: ImageRequestListener<File>?
    ) {
        // No view is involved: submit starts the fetch at the given size, and the File reaches
        // only the listener because the returned future is dropped.
        manager.asFile().load(url).listener(requestListener).submit(width, height)
    }

    override fun loadFull(
        view: ImageView,
        url: String?,
        placeholderId: Int,
        errorId: Int,
        requestListener: ImageRequestListener<Drawable>?
    ) {
        // Shared end point for load, loadWithError and loadWithListener.
        manager.load(url)
            .placeholder(placeholderId)
            .error(errorId)
            .dontAnimate()
            .listener(requestListener)
            .into(view)
    }

    override val cacheDir: File?
        get() = Glide.getPhotoCacheDir(context)

    override fun loadRoundedWithError(view: ImageView, url: String?, errorId: Int) {
        manager.load(url).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.shape_image_loading_round).error(
            errorId
        ).dontAnimate().into(view)
    }

    /**
     * Glide requires clearMemory on the main thread and clearDiskCache on a background thread.
     */
    override fun clearMemory() {
        Glide.get(context).clearMemory()
    }

    override fun clearDiskCache() {
        Glide.get(context).clearDiskCache()
    }

    override fun loadCorneredNoError(
        view: ImageView,
        url: String?,
        roundingRadius: Int,
        overRide: BooleanArray
    ) {
        // An errorId of 0 supplies no error resource.
        loadCornered(view, url, 0, roundingRadius, overRide)
    }

    override fun loadRadiusNoError(view: ImageView, url: String?, roundingRadius: Int) {
        loadRadius(view, url, 0, roundingRadius)
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so only one ImageLoader is built.
         */
        private val lazyInstance: Lazy<ImageLoader> = lazy { ImageLoader() }
        @JvmStatic
        val instance: ImageLoader by lazyInstance
    }

    init {
        // BaseApplication.application must be set before instance is first read; otherwise !!
        // throws NullPointerException.
        context = BaseApplication.application?.getApplicationContext()!!
        manager = Glide.with(context)
    }
}
