/*
 * All three accessors return the same DeviceIdManager value.
 */
package com.lanmelor

import android.content.Context

/** 设备 id（见 DeviceIdManager） */
object DeviceIdProvider {

    @JvmStatic
    fun getDeviceId(): String = DeviceIdManager.getDeviceId()

    @JvmStatic
    fun getDeviceId(context: Context): String = getDeviceId()

    val id: String
        get() = getDeviceId()
}
