/*
 * Delegates to AppContext.getClientInfo for the device info JSON.
 */
package com.lanmelor

import android.content.Context
import org.json.JSONObject

/** 设备信息 JSON（上报与网页参数用） */
object DeviceInfoBuilder {
    @JvmStatic
    fun build(context: Context): JSONObject = AppContext.getClientInfo(context)
}
