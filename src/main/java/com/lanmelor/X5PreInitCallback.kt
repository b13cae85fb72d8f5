/*
 * Final step of the X5 chain. When view init finishes, it marks the loader initialized and reports
 * preparation, install and pre-init timings together with permission state and the result. It then
 * notifies every business listener.
 */
package com.lanmelor

import android.app.Application
import com.tencent.smtt.sdk.QbSdk
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import org.json.JSONObject

/** X5预初始化回调 */
internal class X5PreInitCallback(
    private val startTime: Long,
    private val loader: X5CoreLoader,
    private val lastEvent: String,
    private val skipCount: Long,
    private val assetTbsVer: Long,
    private val app: Application,
    private val isImmediate: Boolean
) : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        GameLogger.infoWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
    }

    override fun onViewInitFinished(isSuccess: Boolean) {
        val duration = System.currentTimeMillis() - startTime
        // Set before reporting and regardless of isSuccess, so isInitialized returns true even
        // after a failed init.
        loader.initialized.set(true)
        GameLogger.reportEventWithTag(
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("") + isSuccess + ObfuscatedStrings.decode("") + duration
        )
        val data = JSONObject()
        // The preparation time goes under the key chosen by whichever path called preInitX5.
        data.put(lastEvent, skipCount)
        data.put(ObfuscatedStrings.decode(""), assetTbsVer)
        data.put(ObfuscatedStrings.decode(""), duration)
        data.put(ObfuscatedStrings.decode(""), PermissionUtils2.hasPermissions(app))
        data.put(ObfuscatedStrings.decode(""), isSuccess)
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), data)
        // Each listener receives both the success flag and whether the immediate path was taken.
        GameBusinessSdk.getAllListeners().forEach { listener ->
            listener.onCoreInit(isSuccess, isImmediate)
        }
    }
}
