/*
 * Downloads one file over HTTP on whatever thread runs it. The data streams into a .tmp file
 * beside the target, which is renamed into place only after the whole body is read. Progress,
 * completion, cancel and error reach the listener through a main-looper Handler. cancel() may be
 * called from any thread, because the loop checks the volatile flag before each read.
 */
package com.daltatix.yhyyb.utils

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 用 OkHttp 把 APK 下载到 [name]（完整路径）的任务，由 [ApkDownloadManager] 放到后台线程执行，回调在主线程。
 */
class ApkDownloadTask(
    private val client: OkHttpClient,
    val url: String,
    val name: String,
    private val listener: Listener
) : Runnable {

    interface Listener {
        fun onProgress(progress: Progress)
        fun onComplete(showFile: File)
        fun onCancel()
        fun onError(e: IOException)
    }

    /** 下载进度：已下载字节、总字节（未知为 -1）、从开始下载到现在的毫秒数 */
    class Progress(val downloadedBytes: Long, val totalBytes: Long, val elapsedMillis: Long) {
        /** 百分比 0~100 */
        fun percent(): Float =
            if (totalBytes > 0) downloadedBytes * 100F / totalBytes else 0F

        /** 开始以来的平均速度（字节/秒） */
        fun bytesPerSecond(): Double =
            if (elapsedMillis > 0) downloadedBytes * 1000.0 / elapsedMillis else 0.0
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Volatile so a cancel from another thread is seen by the download loop.
     */
    @Volatile
    private var canceled = false

    fun cancel() {
        canceled = true
    }

    override fun run() {
        val target = File(name)
        val temp = File("$name.tmp")
        val start = System.currentTimeMillis()
        try {
            // Creates missing parent folders so the temp file can be opened.
            target.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("empty body for $url")
                // May be -1 when the server sends no length; Progress then reports 0 percent.
                val total = body.contentLength()
                var downloaded = 0L
                // Starts at 0, so the first chunk is always reported.
                var lastReport = 0L
                body.byteStream().use { input ->
                    FileOutputStream(temp).use { output ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        while (true) {
                            // Checked before every read; the partial temp file is removed, and
                            // neither onComplete nor onError is called.
                            if (canceled) {
                                temp.delete()
                                mainHandler.post { listener.onCancel() }
                                return
                            }
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            downloaded += n
                            val now = System.currentTimeMillis()
                            // Reports at most one Progress per 300 ms; with chunks arriving every
                            // 100 ms, only every third one is posted.
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now
                                // A fresh object per post, so each queued callback keeps its own
                                // numbers.
                                val progress = Progress(downloaded, total, now - start)
                                mainHandler.post { listener.onProgress(progress) }
                            }
                        }
                    }
                }
            }
            // An older file at the target is removed first so the rename can succeed.
            if (target.exists()) target.delete()
            if (!temp.renameTo(target)) throw IOException("cannot move download to $name")
            mainHandler.post { listener.onComplete(target) }
        } catch (e: IOException) {
            // Any I/O failure, including an HTTP error or a failed rename, drops the partial file.
            temp.delete()
            mainHandler.post { listener.onError(e) }
        }
    }

    override fun toString(): String = "ApkDownloadTask(url=$url, name=$name)"

    private companion object {
        const val BUFFER_SIZE = 8192
        const val PROGRESS_INTERVAL_MS = 300L
    }
}
