/*
 * Writes the current epoch milliseconds and the session token, or an empty string when there is
 * none, into the same object and returns it.
 */
package com.lanmelor

import org.json.JSONObject

/** 给请求参数补上时间戳和会话 token */
object ParamsDecorator {
    @JvmStatic
    fun decorate(params: JSONObject): JSONObject = params.apply {
        put("timestamp", System.currentTimeMillis())
        put("token", AppContext.getSession().getToken() ?: "")
    }
}
