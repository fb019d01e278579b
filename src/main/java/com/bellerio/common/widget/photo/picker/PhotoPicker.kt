package com.bellerio.common.widget.photo.picker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.bellerio.common.widget.photo.OnPhotoSelectListener
import java.io.File

/**
 * Picks one photo from the album or the camera and hands the listener a copy of it in the cache.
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
     * Offers the album, the camera, or both (the user chooses first).
     */
    fun show(album: Boolean, camera: Boolean) {
        if (album && camera) {
            AlertDialog.Builder(activity).setItems(arrayOf("相册", "拍照")) { _, which -> pick(which == 0) }.show()
        } else {
            pick(album)
        }
    }

    private fun pick(album: Boolean) {
        val intent = if (album) Intent(Intent.ACTION_PICK).setType("image/*") else Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register("PhotoPicker", ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            val data = it.data
            if (it.resultCode == Activity.RESULT_OK && data != null) listener?.onSelected(save(data))
        }
        launcher.launch(intent)
    }

    /**
     * The album answers with a uri, the camera with a small bitmap in "data".
     */
    private fun save(data: Intent): String? {
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "${System.currentTimeMillis()}.jpg")
        val uri = data.data
        if (uri != null) {
            activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
        } else {
            val bitmap = data.extras?.get("data") as? Bitmap ?: return null
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        return file.path
    }
}
