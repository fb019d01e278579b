/*
 * Shows the live camera image on a SurfaceView. The camera is opened as soon as the view is made.
 * The preview is started through CameraInterface whenever the surface is created or resized, and
 * it is stopped when the surface goes away.
 */
package com.bellerio.media.widget.camera

import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.core.media.camera.api.CameraInterface

/**
 * Shows the camera's preview; making it opens the camera.
 */
class CameraPreview(context: Context) : SurfaceView(context), SurfaceHolder.Callback {

    init {
        holder.addCallback(this)
        CameraInterface.getInstance().openCamera()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        CameraInterface.getInstance().startPreview(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        CameraInterface.getInstance().startPreview(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        CameraInterface.getInstance().stopPreview()
    }
}
