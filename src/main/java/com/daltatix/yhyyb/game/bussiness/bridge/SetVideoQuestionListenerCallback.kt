package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.BridgeHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

/**
 * 视频答题结果回调
 */
class SetVideoQuestionListenerCallback(private val handler: BridgeHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.setProgressData(jsonObject.toString())
    }
}
