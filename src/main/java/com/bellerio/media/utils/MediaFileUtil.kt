/*
 * Rotates camera pictures upright and writes bitmaps to disk as JPEG.
 */
package com.bellerio.media.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Camera
import android.view.OrientationEventListener
import java.io.FileOutputStream

object MediaFileUtil {

    /**
     * Turns a picture of the camera upright for the device's orientation (degrees, or
     * ORIENTATION_UNKNOWN when it lies flat).
     */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap?, cameraId: Int, orientation: Int): Bitmap {
        val source = requireNotNull(bitmap) { "no picture" }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        // Rounds the sensor reading to the nearest quarter turn: 100 gives (145 / 90) * 90 = 90,
        // and 350 gives 360, which the modulo below treats like 0.
        val device = if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) 0 else (orientation + 45) / 90 * 90
        // The front camera is mirrored, so its device angle is subtracted. A front sensor at 270
        // with the device at 90 gives (270 - 90 + 360) % 360 = 180, while a back sensor at 90 with
        // the device at 0 gives 90.
        val degrees = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (info.orientation - device + 360) % 360
        } else {
            (info.orientation + device) % 360
        }
        // With no rotation the same Bitmap object is returned, not a copy.
        if (degrees == 0) return source
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /** Writes the bitmap as a JPEG to [path], replacing the file. */
    @JvmStatic
    fun saveBitmapToSd(bitmap: Bitmap, path: String, quality: Int) {
        // use closes the stream even when compress throws.
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }
}
