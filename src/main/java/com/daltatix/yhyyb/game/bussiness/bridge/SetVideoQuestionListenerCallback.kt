/*
 * Reports each video-question result to its JsHandler through setProgressData, not complete, as
 * serialized JSON.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

/**
 * 视频答题结果回调
 */
class SetVideoQuestionListenerCallback(private val handler: JsHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.setProgressData(jsonObject.toString())
    }
}
