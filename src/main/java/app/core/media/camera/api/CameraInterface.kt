package app.core.media.camera.api

import android.graphics.Rect
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.View
import com.bellerio.app.util.file.FileUtils
import com.bellerio.common.config.AppConfig
import java.io.File

/**
 * The one camera of the app (android.hardware.Camera): preview, pictures written to files, switching
 * between the back and the front camera, focus.
 */
@Suppress("DEPRECATION")
class CameraInterface private constructor() {

    interface PictureCallback {
        fun onPictureTaken(file: File?)

        fun onPictureFailed(bytes: ByteArray?)
    }

    companion object {
        private val cameraInterface by lazy { CameraInterface() }

        @JvmStatic
        fun getInstance(): CameraInterface = cameraInterface
    }

    var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
        private set
    var camera: Camera? = null
        private set
    private var holder: SurfaceHolder? = null
    private var pictureCallback: PictureCallback? = null

    fun setPictureCallback(callback: PictureCallback) {
        pictureCallback = callback
    }

    fun openCamera() {
        if (camera != null) return
        camera = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            null
        }
        holder?.let { startPreview(it) }
    }

    fun startPreview(holder: SurfaceHolder) {
        this.holder = holder
        camera?.apply {
            stopPreview()
            setPreviewDisplay(holder)
            setDisplayOrientation(90)
            startPreview()
        }
    }

    fun stopPreview() {
        camera?.stopPreview()
    }

    fun switchCamera() {
        release()
        cameraId = if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            Camera.CameraInfo.CAMERA_FACING_FRONT
        } else {
            Camera.CameraInfo.CAMERA_FACING_BACK
        }
        openCamera()
    }

    /** Writes the picture to a new file of the app's photo folder, then reports it to the callback. */
    fun takePicture() {
        val current = camera
        if (current == null) {
            pictureCallback?.onPictureFailed(null)
            return
        }
        current.takePicture(null, null) { data, taken ->
            try {
                val file = File(FileUtils.getDirectory(AppConfig.ROOT_PATH + "photo"), "${System.currentTimeMillis()}.jpg")
                file.writeBytes(data)
                taken.startPreview()
                pictureCallback?.onPictureTaken(file)
            } catch (e: Exception) {
                pictureCallback?.onPictureFailed(data)
            }
        }
    }

    /** Focuses on the point (x, y) of [view], the preview's container. */
    fun focusAt(x: Int, y: Int, view: View) {
        val current = camera ?: return
        val parameters = current.parameters
        if (parameters.maxNumFocusAreas > 0 && view.width > 0 && view.height > 0) {
            // Camera areas run from -1000 to 1000 on both axes.
            val centerX = x * 2000 / view.width - 1000
            val centerY = y * 2000 / view.height - 1000
            val rect = Rect(centerX - 100, centerY - 100, centerX + 100, centerY + 100)
            rect.intersect(-1000, -1000, 1000, 1000)
            parameters.focusAreas = listOf(Camera.Area(rect, 1000))
            current.parameters = parameters
        }
        current.cancelAutoFocus()
        current.autoFocus { _, _ -> }
    }

    fun release() {
        camera?.apply {
            stopPreview()
            release()
        }
        camera = null
    }
}
