/*
 * Runs APK downloads one at a time. `download` wraps each request in an `ApkDownloadTask` that
 * shares one `OkHttpClient`, then queues it on a single-thread executor, so tasks run in the order
 * they were submitted. The singleton creates both the executor and the client lazily on first use.
 */
package com.daltatix.yhyyb.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient

class ApkDownloadManager private constructor() {

    companion object {
        val instance: ApkDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApkDownloadManager()
        }
    }

    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    /**
     * The 60 s read timeout limits each wait for incoming bytes, not the length of the whole
     * download.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    fun download(url: String, name: String, listener: ApkDownloadTask.Listener): ApkDownloadTask {
        val task = ApkDownloadTask(client, url, name, listener)
        executor.execute(task)
        return task
    }
}
