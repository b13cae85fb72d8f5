/*
 * Returns DeviceIdManager's device id as this client's identity.
 */
package com.lanmelor

/** 本客户端的标识：设备 id */
object ClientIdentity {
    @JvmStatic
    fun get(): String = DeviceIdManager.getDeviceId()
}
