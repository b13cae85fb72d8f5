package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.BridgeHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

class BindAliPayCallback(val handler: BridgeHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        this@BindAliPayCallback.handler.complete(jsonObject.toString())
    }
}
