/*
 * Reports each bridge result to its JsHandler through setProgressData, not complete, as a
 * serialized JSON string.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

class LoadAdSdkCallback(private val handler: JsHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.setProgressData(jsonObject.toString())
    }
}
