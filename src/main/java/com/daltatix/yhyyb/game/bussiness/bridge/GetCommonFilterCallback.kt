/*
 * Reduces the result to a single boolean for the handler: a string field is parsed as nested JSON,
 * and a flag from an inner object is returned.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsHandler
import com.lanmelor.JsCallback
import com.lanmelor.ObfuscatedStrings
import org.json.JSONObject

class GetCommonFilterCallback(val handler: JsHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        val jsondata = jsonObject.optString(ObfuscatedStrings.decode(""))
        // A blank field or a missing inner object completes the handler with no value, and a
        // missing flag yields "false"; a non-JSON string makes the JSONObject constructor throw.
        if (jsondata != null && !jsondata.isBlank()) {
            val coinTypeJson = JSONObject(jsondata).optJSONObject(ObfuscatedStrings.decode(""))
            if (coinTypeJson != null) {
                val canReport = coinTypeJson.optBoolean(ObfuscatedStrings.decode(""), false)
                handler.complete(canReport.toString())
                return
            }
            handler.complete()
            return
        }
        handler.complete()
    }
}
