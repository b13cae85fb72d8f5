package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.JsCallback
import org.json.JSONObject

class GetSystemConfigCallback() : JsCallback {
    override fun callback(jsonObject: JSONObject) {

    }
}
