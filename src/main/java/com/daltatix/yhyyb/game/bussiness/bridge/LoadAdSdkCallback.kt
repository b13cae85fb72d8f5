package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.BridgeHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

class LoadAdSdkCallback(private val handler: BridgeHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.setProgressData(jsonObject.toString())
    }
}
