/*
 * Result of device activation: the code, user id and token, plus the device id the request used.
 */
package com.lanmelor

import org.json.JSONObject

/** 设备激活结果：code 为 200 时激活成功 */
class DeviceActivateBean(
    val code: Int,
    val userId: String?,
    val token: String?,
    private val deviceId: String
) {
    fun deviceId(): String = deviceId

    companion object {
        fun parse(response: JSONObject?, deviceId: String): DeviceActivateBean {
            // code comes from the top level and userId and token from "data". With no response,
            // code is -1. Empty strings become null, so {"code":200,"data":{"token":""}} gives
            // code 200 and a null token.
            val data = response?.optJSONObject("data")
            return DeviceActivateBean(
                response?.optInt("code", -1) ?: -1,
                data?.optString("userId")?.takeIf { it.isNotEmpty() },
                data?.optString("token")?.takeIf { it.isNotEmpty() },
                deviceId
            )
        }
    }
}
