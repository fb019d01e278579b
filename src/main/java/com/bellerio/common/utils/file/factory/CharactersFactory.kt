/*
 * Downloads a URL over OkHttp into a named file and reports each stage to an optional
 * DownloadListener. The request is queued asynchronously, and a successful response's body is
 * copied to disk on a single-thread executor, so downloads are written one at a time in the order
 * their responses arrive. Every listener call after onStart is handed to a WeakHandler built on
 * the main looper. Each path ends with onComplete, after onError or onSuccess.
 */
package com.bellerio.common.utils.file.factory

import android.os.Looper
import com.bellerio.app.util.file.FileUtils
import app.lib.common.utils.file.listener.DownloadListener
import com.bellerio.app.util.handler.WeakHandler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class CharactersFactory {
    private val weakHandler: WeakHandler
    /**
     * With only one worker thread, a large download delays the disk copy of every response queued
     * after it.
     */
    private val executors: ExecutorService

    companion object {
        /**
         * Shared lazily created instance; constructing the class directly makes another executor
         * with its own thread.
         */
        @JvmStatic
        val instance by lazy { CharactersFactory() }
    }

    init {
        val looper = Looper.getMainLooper()
        weakHandler = WeakHandler(looper)
        executors = Executors.newSingleThreadExecutor()
    }

    /**
     * 文件下载
     * @param downloadUrl url
     * @param filePath 保存路径
     * @param fileName 保存名字
     * @param onDownloadListener 接口
     */
    fun downloadFile(downloadUrl: String, filePath: String, fileName: String, onDownloadListener: DownloadListener?) {
        // Runs synchronously on the caller's thread, before the directory is created or the
        // request is sent.
        onDownloadListener?.onStart()
        FileUtils.createDir(filePath)
        val request: Request = Request.Builder().url(downloadUrl).build()
        val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            // Error and completion are posted in one runnable, so onComplete always directly
            // follows onError here.
            override fun onFailure(call: Call, e: IOException) {
                weakHandler.post {
                    onDownloadListener?.onError(e)
                    onDownloadListener?.onComplete()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Moves the copy off OkHttp's callback thread onto the shared executor.
                executors.execute {
                    val body: ResponseBody? = response.body
                    if (body != null) {
                        var inputStream: InputStream? = null
                        var outputStream: FileOutputStream? = null
                        try {
                            // An error status (a 404 page, say) is reported as an error, not saved.
                            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                            // FileOutputStream replaces any existing file with this name.
                            val file = File(FileUtils.getDirectory(filePath), fileName)
                            var len: Int
                            val buf = ByteArray(2048)
                            var sum: Long = 0
                            val total = body.contentLength()
                            inputStream = body.byteStream()
                            outputStream = FileOutputStream(file)
                            while (inputStream.read(buf).also { len = it } != -1) {
                                outputStream.write(buf, 0, len)
                                sum += len.toLong()
                                // Percent of bytes read so far against the declared length, e.g.
                                // 1024 of 4096 bytes gives 25; none without a declared length.
                                val progress = (sum * 1.0f / total * 100).toInt()
                                // A post is made for every chunk of up to 2048 bytes read, so a
                                // 4096-byte body yields two progress updates, 50 and 100.
                                if (total > 0) weakHandler.post {
                                    onDownloadListener?.onProgress(progress)
                                }
                            }
                            outputStream.flush()
                            weakHandler.post {
                                onDownloadListener?.onSuccess(file.path)
                            }
                        } catch (e: Exception) {
                            weakHandler.post {
                                onDownloadListener?.onError(e)
                            }
                        } finally {
                            inputStream?.close()
                            outputStream?.close()
                            // Posted after onSuccess or onError, so the listener receives one
                            // result and then completion.
                            weakHandler.post {
                                onDownloadListener?.onComplete()
                            }
                        }
                    } else {
                        weakHandler.post {
                            // The listener receives null here, so onError must accept a null
                            // argument.
                            onDownloadListener?.onError(null)
                            onDownloadListener?.onComplete()
                        }
                    }
                }
                executors.isShutdown
            }
        })
    }
}
