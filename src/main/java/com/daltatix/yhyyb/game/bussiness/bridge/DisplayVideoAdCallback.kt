/*
 * Sends the result string to the handler as progress data rather than completing it, then passes
 * the same JSON object to the bridge's try2ScreenCheck.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

class DisplayVideoAdCallback(
    val handler: JsHandler,
    val fatherThis: WebBridgeInterfaceImp,
) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.setProgressData(jsonObject.toString())
        fatherThis.try2ScreenCheck(jsonObject)
    }
}
