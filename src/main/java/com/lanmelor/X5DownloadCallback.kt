/*
 * Download listener that, on success, measures the time since X5CoreLoader stored the start time
 * and passes the downloaded file to installLocalCore, which continues the install and pre-init
 * chain. Failure, cancel and progress are only logged, so initialized stays false on those paths.
 */
package com.lanmelor

import android.app.Application
import kotlin.jvm.internal.Ref

/** X5下载回调，下载完成后安装内核 */
internal class X5DownloadCallback(
    private val startTime: Ref.LongRef,
    private val loader: X5CoreLoader,
    private val app: Application,
    private val corePath: String
) :
    DownloadListener {
    override fun onDownloadSuccess(t: DownloadTask?) {
        // Reads the shared holder that is set right after task.start().
        val duration = System.currentTimeMillis() - startTime.element
        GameLogger.reportEventWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + duration)
        loader.installLocalCore(app, corePath, ObfuscatedStrings.decode(""), duration)
    }

    override fun onDownloadFailed(t: DownloadTask?, e: Throwable?) {
        GameLogger.infoWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + e?.printStackTrace())
    }

    override fun onStart(t: DownloadTask?, b: Int, l: Int) {
        GameLogger.infoWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
    }

    override fun onProgress(t: DownloadTask?, b: Int, l: Int) {
        // Example: 512 of 2048 gives 25; the float multiply keeps integer division from truncating
        // before scaling.
        val percent = (b * 100f / l).toInt()
        GameLogger.infoWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + percent)
    }

    override fun onPause(t: DownloadTask?, b: Int, l: Int) {}
    override fun onCancel(t: DownloadTask?) {
        GameLogger.infoWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
    }
}
