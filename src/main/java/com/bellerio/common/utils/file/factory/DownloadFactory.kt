/*
 * Downloads a URL into a named file through one shared instance. CommonSubscribe makes the
 * request, and the response body is copied to disk on a single background thread. Progress,
 * success, error and completion are posted to the main thread through a weak handler. Since the
 * executor has one thread, the bodies of several downloads are written one after another in the
 * order they are submitted. onFinished follows the observer stream, apart from the onComplete that
 * is posted after the write.
 */
package com.bellerio.common.utils.file.factory

import android.os.Looper
import app.http.observer.GsonObserver
import app.rx.transform.RxTransformers
import com.bellerio.app.util.file.FileUtils
import app.lib.common.utils.file.listener.DownloadListener
import com.bellerio.app.util.handler.WeakHandler
import com.bellerio.common.subscribe.CommonSubscribe
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Use for 文件下载中心
 */
class DownloadFactory private constructor() {

    /**
     * Bound to the main looper, so the listener callbacks posted from the write thread run on the
     * main thread.
     */
    private val weakHandler: WeakHandler = WeakHandler(Looper.getMainLooper())

    /**
     * Shared by every download of the single instance, so file writes queue up rather than run in
     * parallel.
     */
    private val executors = Executors.newSingleThreadExecutor()

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
        private val instanceLazy = lazy {
            DownloadFactory()
        }

        val instance: DownloadFactory
            @JvmStatic
            get() = instanceLazy.value

    }

    /**
     * filePath is a directory that is created first, and fileName names the file inside it;
     * FileOutputStream truncates an existing file of that name.
     */
    fun download(downloadUrl: String, filePath: String, fileName: String, onDownloadListener: DownloadListener?) {
        //确保文件夹存在
        FileUtils.createDir(filePath)
        CommonSubscribe.download(downloadUrl)
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : GsonObserver<ResponseBody?>() {
                override fun onComplete() {
                    super.onComplete()
                    // Fires when the observer stream completes, which does not wait for the copy
                    // that was handed to the executor.
                    onDownloadListener?.onFinished()
                }

                override fun onResult(data: ResponseBody?, error: Throwable?) {
                    if (data != null) {
                        executors.execute {
                            var `is`: InputStream? = null
                            val buf = ByteArray(2048)
                            var len = 0
                            var fos: FileOutputStream? = null
                            // 储存下载文件的目录
                            try {
                                val savePath = FileUtils.getDirectory(filePath);
                                val file = File(savePath, fileName)

                                // contentLength returns -1 when the length is unknown, so total <=
                                // 0 suppresses every progress post below.
                                val total = data.contentLength()
                                var sum: Long = 0

                                `is` = data.byteStream()
                                fos = FileOutputStream(file)
                                // read returns -1 at end of stream; len holds the bytes actually
                                // read, which may be fewer than 2048.
                                while (`is`!!.read(buf).also { len = it } != -1) {
                                    fos.write(buf, 0, len)
                                    sum += len.toLong()
                                    // For example, 1024 of 4096 bytes gives 25; none without a
                                    // declared length.
                                    val progress = (sum * 1.0f / total * 100).toInt()
                                    if (total > 0) weakHandler.post {
                                        onDownloadListener?.onProgress(progress)
                                    }
                                }
                                fos.flush()

                                // 下载完成
                                weakHandler.post {
                                    onDownloadListener?.onSuccess(file.path)
                                }
                            } catch (e: Exception) {
                                weakHandler.post {
                                    onDownloadListener?.onError(e)
                                }
                            } finally {
                                // Streams close whether the copy succeeded or threw, and
                                // onComplete is then posted after onSuccess or onError.
                                `is`?.close()
                                fos?.close()

                                weakHandler.post{
                                    onDownloadListener?.onComplete()
                                }
                            }
                        }
                        if (!executors.isShutdown) {
                        }
                    } else {
                        // With no body, error and completion go straight to the listener without
                        // the handler, so they run on the observer's thread.
                        onDownloadListener?.onError(error)
                        onDownloadListener?.onComplete()
                    }
                }
            })
    }
}
