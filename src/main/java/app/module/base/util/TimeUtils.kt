package app.module.base.util

object TimeUtils {

    /** Seconds as "mm:ss", e.g. 65 gives "01:05". */
    @JvmStatic
    fun formatDuration(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
