/*
 * Passes through to AppContext.getClientInfo for the shared request parameters.
 */
package com.lanmelor

import android.content.Context
import org.json.JSONObject

/** 请求公共参数：设备、渠道、版本 */
object RequestParams {
    @JvmStatic
    fun getBasicInfo(context: Context): JSONObject = AppContext.getClientInfo(context)
}
