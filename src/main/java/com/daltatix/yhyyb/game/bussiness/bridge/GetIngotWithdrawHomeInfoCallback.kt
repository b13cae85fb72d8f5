package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.BridgeHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

class GetIngotWithdrawHomeInfoCallback(val handler: BridgeHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.complete(jsonObject.toString())
    }
}
