/*
 * Lets the user pick an image with ACTION_PICK and copies it into a timestamped .jpg in the cache,
 * passing that path to the listener. show() registers a one-shot result launcher, launches the
 * picker and unregisters once the result arrives.
 */
package com.bellerio.common.widget.photo.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.bellerio.common.widget.photo.OnPhotoSelectListener
import java.io.File

/**
 * Picks one photo from the album and hands the listener a copy of it in the cache.
 */
class PhotoPicker private constructor(private val activity: FragmentActivity) {
    private var listener: OnPhotoSelectListener? = null

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity): PhotoPicker = PhotoPicker(activity)
    }

    fun setOnSelectListener(listener: OnPhotoSelectListener): PhotoPicker {
        this.listener = listener
        return this
    }

    /**
     * Offers the album: every caller asks for it alone (show(true, false)).
     */
    fun show(album: Boolean, camera: Boolean) {
        var launcher: ActivityResultLauncher<Intent>? = null
        // A launcher registered without a LifecycleOwner is not unregistered by itself, so the
        // callback does it. launcher is declared first as a nullable var so the callback can refer
        // to it.
        launcher = activity.activityResultRegistry.register("PhotoPicker", ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            val uri = it.data?.data
            // A cancelled pick, or one with no URI, calls nothing; a source that cannot be opened
            // passes null.
            if (it.resultCode == Activity.RESULT_OK && uri != null) listener?.onSelected(save(uri))
        }
        launcher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
    }

    private fun save(uri: Uri): String? {
        // Falls back to the internal cacheDir when there is no external cache; the name is the
        // current millisecond time and always ends in .jpg.
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "${System.currentTimeMillis()}.jpg")
        activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
        return file.path
    }
}
