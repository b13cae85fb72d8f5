/*
 * Sends one device_info log event carrying the package name, brand, model and SDK level. A single
 * eagerly created instance is exposed as instance.
 */
package com.lanmelor

import android.content.Context
import android.os.Build

/** 运行环境检查：登录后上报设备信息 */
class EnvironmentChecker private constructor() {

    fun reportDeviceInfo(context: Context) {
        Logger.newEvent("device_info")
            .putString("package", context.packageName)
            .putString("brand", Build.BRAND)
            .putString("model", Build.MODEL)
            .putInt("sdk_int", Build.VERSION.SDK_INT)
            .report()
    }

    companion object {
        @JvmField
        val instance = EnvironmentChecker()
    }
}
