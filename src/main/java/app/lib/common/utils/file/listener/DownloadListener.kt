package app.lib.common.utils.file.listener

/**
 * Hears a file download: start, progress in percent, the saved path or the error, then completion.
 */
interface DownloadListener {
    fun onStart() {}

    fun onProgress(progress: Int) {}

    fun onSuccess(path: String) {}

    fun onError(throwable: Throwable?) {}

    fun onComplete() {}

    /** The response has arrived; the file may still be being written. */
    fun onFinished() {}
}
