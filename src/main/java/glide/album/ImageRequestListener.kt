package glide.album

import com.bumptech.glide.request.RequestListener

/**
 * Hears whether an ImageLoader request loaded or failed.
 */
interface ImageRequestListener<T> : RequestListener<T>
