/*
 * Completes the held JS handler with the callback's JSON object rendered as a string, unchanged.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

class GetSystemConfigCallback(val handler: JsHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.complete(jsonObject.toString())
    }
}
