/*
 * Forwards the task-begin result to its JsHandler by calling complete with the serialized JSON
 * string.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsHandler
import com.lanmelor.JsCallback
import org.json.JSONObject

/**
 * 同步任务开始回调
 * Js bridge调用的回调对象
 */
class SyncTaskBeginCallback(private val handler: JsHandler) : JsCallback {
    override fun callback(jsonObject: JSONObject) {
        handler.complete(jsonObject.toString())
    }
}
