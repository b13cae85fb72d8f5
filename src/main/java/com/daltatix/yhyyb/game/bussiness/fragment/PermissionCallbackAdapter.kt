/*
 * Adapts PermissionManager's callback to the optional PermissionResult. Each outcome logs, stores
 * a timestamp in CooldownStore, and then reports success or failure.
 */
package com.daltatix.yhyyb.game.bussiness.fragment

import com.lanmelor.CooldownStore
import com.lanmelor.LogUtil
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.PermissionManager
import com.lanmelor.PermissionResult

internal class PermissionCallbackAdapter(
    private val callback: PermissionResult?
) : PermissionManager.PermissionCallback {

    override fun onAllGranted() {
        LogUtil.logError(ObfuscatedStrings.decode(""))
        CooldownStore.saveTimestamp(ObfuscatedStrings.decode(""))
        callback?.onSuccess()
    }

    /**
     * onFinished is treated as a failure, so the caller receives onFail.
     */
    override fun onFinished() {
        LogUtil.logError(ObfuscatedStrings.decode(""))
        CooldownStore.saveTimestamp(ObfuscatedStrings.decode(""))
        callback?.onFail()
    }
}
