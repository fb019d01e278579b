/*
 * Foreground service that records the screen and microphone to an MP4. onStartCommand does all the
 * work once. It turns the capture grant into a MediaProjection and prepares a MediaRecorder sized
 * to ScreenActivity's preview. It then mirrors the screen into the recorder's surface through a
 * virtual display, starts recording and posts the file path on RxBus. onDestroy releases the
 * recorder, display and projection in turn.
 */
package com.bellerio.home.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import com.bellerio.app.util.file.FileUtils
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.config.AppConfig
import com.bellerio.home.activity.ScreenActivity
import java.io.File

/**
 * Records the screen to a file of the app's screen folder: the capture grant comes as "resultCode" and
 * "bundleBean" (the grant's Intent); the file's path is posted as APP_SCREEN_FILE_CREATE. Stopping the
 * service ends the recording.
 */
class ScreenRecordService : Service() {
    private var projection: MediaProjection? = null
    private var recorder: MediaRecorder? = null
    private var display: VirtualDisplay? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Android 10 and later lets a projection run only in a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel and the Builder that takes a channel id exist only from API 26,
            // the level this check tests.
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel("screen", "录屏", NotificationManager.IMPORTANCE_LOW))
            startForeground(1, Notification.Builder(this, "screen").setContentTitle("正在录屏")
                .setSmallIcon(android.R.drawable.presence_video_online).build())
        }
        // Without the grant Intent the service returns with nothing recorded, though the
        // notification above is already showing.
        val data: Intent = intent?.getParcelableExtra("bundleBean") ?: return START_NOT_STICKY
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // A missing resultCode reads as 0.
        projection = manager.getMediaProjection(intent.getIntExtra("resultCode", 0), data)

        // The size comes from ScreenActivity's statics, so that screen must set them before this
        // service starts.
        val width = ScreenActivity.previewWidth
        val height = ScreenActivity.previewHeight
        val file = File(FileUtils.getDirectory(AppConfig.ROOT_PATH + "screen"), "${System.currentTimeMillis()}.mp4")
        val mediaRecorder = MediaRecorder()
        recorder = mediaRecorder
        // MediaRecorder needs sources before the output format, and the format before file, size
        // and encoders. prepare must come before its surface is read.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setOutputFile(file.path)
        mediaRecorder.setVideoSize(width, height)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // The bitrate scales with area: 720 by 1280 gives 5 * 921,600 = 4,608,000 bits per second.
        mediaRecorder.setVideoEncodingBitRate(5 * width * height)
        mediaRecorder.setVideoFrameRate(30)
        mediaRecorder.prepare()
        // The virtual display mirrors the screen into the recorder's input surface, at this
        // device's screen density.
        display = projection?.createVirtualDisplay("screen", width, height, resources.displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.surface, null, null)
        // Recording starts only once the display feeds the surface. The path is posted afterwards,
        // so listeners hear of a file that is already being written.
        mediaRecorder.start()

        RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_SCREEN_FILE_CREATE", file.path))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Stop and release come first so the recorder finishes the file; the display and
        // projection are let go after that.
        recorder?.apply {
            stop()
            release()
        }
        display?.release()
        projection?.stop()
        super.onDestroy()
    }
}
