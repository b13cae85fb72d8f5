/*
 * Install listener that reports the install result code and install time, then calls preInitX5
 * with isImmediate true, passing on the preparation time and this install time.
 */
package com.lanmelor

import android.app.Application
import com.tencent.smtt.sdk.TbsListener

/** X5内核安装监听 */
internal class X5InstallListener(
    private val startTime: Long,
    private val loader: X5CoreLoader,
    private val app: Application,
    private val lastEvent: String,
    private val skipCount: Long
) : TbsListener {
    override fun onDownloadFinish(i: Int) {}
    /**
     * Only install finish drives the chain; the download callbacks are ignored.
     */
    override fun onInstallFinish(i: Int) {
        val duration = System.currentTimeMillis() - startTime
        GameLogger.reportEventWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + i + ObfuscatedStrings.decode("") + duration)
        loader.preInitX5(app, true, lastEvent, skipCount, duration)
    }

    override fun onDownloadProgress(i: Int) {}
}
