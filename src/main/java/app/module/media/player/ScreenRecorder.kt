package app.module.media.player

import android.app.Activity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.lang.ref.WeakReference

/**
 * Previews the recorded screen file on the screen's video view.
 */
object ScreenRecorder {
    private var playerRef: WeakReference<StandardGSYVideoPlayer>? = null

    fun bindPlayer(activity: Activity, player: StandardGSYVideoPlayer) {
        playerRef = WeakReference(player)
    }

    fun setFilePath(path: String) {
        playerRef?.get()?.setUp(path, false, "")
    }

    fun pausePreview() {
        playerRef?.get()?.onVideoPause()
    }

    fun resumePreview() {
        playerRef?.get()?.onVideoResume()
    }

    fun stopPreview() {
        playerRef?.get()?.release()
    }
}
