package com.lanmelor

import org.json.JSONObject

/** 把结果 JSON 回给 JS 端的回调 */
interface Callback2 {
    fun callback(jsonObject: JSONObject)
}
