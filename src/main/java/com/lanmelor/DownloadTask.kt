/*
 * Downloads one URL over HTTP on a new background thread, streaming into "<path>.tmp" and renaming
 * that file to path only after the whole body has been read. Start, progress, completion, cancel
 * and error are posted to the main looper and fan out to every alias in DownloadListener. The
 * running and canceled flags are volatile because start and cancel run on the caller's thread
 * while download reads them on the worker thread.
 */
package com.lanmelor

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 一个文件下载任务：在后台线程用 HTTP 下载到 path，回调在主线程。
 */
class DownloadTask(val url: String, var path: String) {

    /** 任务标识，默认为下载地址 */
    var tag: Any? = url

    private val headers = LinkedHashMap<String, String>()
    private var listener: DownloadListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var canceled = false

    @Volatile
    private var running = false

    var soFarBytes: Int = 0
        private set
    var totalBytes: Int = 0
        private set

    fun setDownloadListener(listener: DownloadListener?): DownloadTask = apply { this.listener = listener }

    fun setListener(listener: DownloadListener?): DownloadTask = setDownloadListener(listener)

    fun setPath(path: String): DownloadTask = apply { this.path = path }

    fun addHeader(name: String, value: String): DownloadTask = apply { headers[name] = value }

    fun isRunning(): Boolean = running

    fun start(): DownloadTask = apply {
        // A second start while running is ignored. After success, error or cancel, running is
        // false again, so the same task can be restarted and counts from byte zero.
        if (running) return@apply
        running = true
        canceled = false
        soFarBytes = 0
        post { l -> l.onPending(this, 0, 0); l.onWaiting(this, 0, 0) }
        // Each start spawns a new thread named download-task, and nothing here waits for it.
        Thread({ download() }, "download-task").start()
    }

    fun cancel() {
        // Cancel only raises a flag. The loop checks it before each read, so a read that is
        // blocked on the network delays the cancel until data arrives. If the 15 s read timeout
        // fires first, the task reports an error instead of a cancel.
        if (!running) return
        canceled = true
    }

    fun describe(): String = "DownloadTask(url=$url, path=$path, $soFarBytes/$totalBytes)"

    override fun toString(): String = describe()

    private fun download() {
        var connection: HttpURLConnection? = null
        val target = File(path)
        // Writing to a side file means a failed or canceled download never leaves a partial file
        // at path, and any existing file there stays untouched until success.
        val temp = File("$path.tmp")
        try {
            target.parentFile?.mkdirs()
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                connectTimeout = TIMEOUT_MS
                readTimeout = TIMEOUT_MS
                headers.forEach { (k, v) -> setRequestProperty(k, v) }
            }
            val code = connection.responseCode
            // Statuses outside 200..299 become an IOException and go through the error path.
            if (code !in 200..299) throw IOException("HTTP $code for $url")
            // contentLength is -1 when the length is unknown. Clamping it to 0 marks "no total"
            // for the progress reporting below.
            totalBytes = connection.contentLength.coerceAtLeast(0)
            post { l -> l.onStart(this); l.onStarted(this); l.onStart(this, 0, totalBytes) }
            connection.inputStream.use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    // Starting at 0 makes the first chunk always report. After that there is at
                    // most one progress callback per 300 ms.
                    var lastReport = 0L
                    while (true) {
                        if (canceled) {
                            finishCanceled(temp)
                            return
                        }
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        soFarBytes += n
                        val now = System.currentTimeMillis()
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now
                            // Copies are taken because the lambda runs later on the main thread
                            // while this worker keeps increasing soFarBytes.
                            val so = soFarBytes
                            val total = if (totalBytes > 0) totalBytes else so
                            post { l -> l.onProgress(this, so, total) }
                        }
                    }
                }
            }
            // The old file is removed first. If renameTo still returns false, the resulting
            // IOException takes the error path, which deletes the temp file.
            if (target.exists()) target.delete()
            if (!temp.renameTo(target)) throw IOException("cannot move download to $path")
            // Cleared before posting, so a listener sees isRunning() as false and may restart the
            // task from inside the callback.
            running = false
            post { l -> l.onSuccess(this); l.onCompleted(this); l.onDownloadSuccess(this) }
        } catch (e: Exception) {
            temp.delete()
            running = false
            post { l -> l.onError(this, e); l.onFailure(this, e); l.onDownloadFailed(this, e) }
        } finally {
            // Runs on every exit, including the early return from a cancel inside the read loop.
            connection?.disconnect()
        }
    }

    private fun finishCanceled(temp: File) {
        temp.delete()
        running = false
        val so = soFarBytes
        val total = totalBytes
        post { l ->
            l.onPause(this, so, total)
            l.onPaused(this, so, total)
            l.onCancel(this)
            l.onCancel(this, so, total)
        }
    }

    private fun post(block: (DownloadListener) -> Unit) {
        // The listener is read at post time. With no listener the event is dropped, and a listener
        // set later never receives it.
        val l = listener ?: return
        mainHandler.post { block(l) }
    }

    companion object {
        private const val TIMEOUT_MS = 15_000
        private const val BUFFER_SIZE = 16 * 1024
        private const val PROGRESS_INTERVAL_MS = 300L
    }
}
