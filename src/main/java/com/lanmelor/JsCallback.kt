package com.lanmelor

import org.json.JSONObject

/** 把一次 JS 调用的结果交回网页 */
fun interface JsCallback {
    fun callback(jsonObject: JSONObject)
}
