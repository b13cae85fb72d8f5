/*
 * Reports each ad-loading result to the handler through setProgressData rather than complete. It
 * then passes the same JSON object to the web bridge's screen check.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

class LoadAdCallback(private val handler: JsHandler,private val webBridge: WebBridgeInterfaceImp) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.setProgressData(jsonObject.toString())
        webBridge.try2ScreenCheck(jsonObject)
    }
}
