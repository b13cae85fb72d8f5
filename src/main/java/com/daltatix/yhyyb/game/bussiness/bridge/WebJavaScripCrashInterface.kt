/*
 * Exposes two methods to page JavaScript. One writes a message to the game log under a fixed tag.
 * The other takes an exception report string and parses it on a background coroutine.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import android.webkit.JavascriptInterface
import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class WebJavaScripCrashInterface() {
    private val TAG = ObfuscatedStrings.decode("")
    private val appScope = CoroutineScope(Dispatchers.Default)
    @JavascriptInterface
    fun printLog(msg:String?){
        // A null message is logged as the text "null", because toString is called on the nullable
        // value.
        GameLogger.infoWithTag(TAG, msg.toString())
    }

    @JavascriptInterface
    fun reportJSException(strData: String?) {
        // Null reports return at once, so no coroutine is launched.
        if (strData == null) {
            return
        }
        // 以默认上下文和启动方式在 appScope 中启动协程
        appScope.launch {
            try {
                val jsonObject = JSONObject(strData)
                val stepName = jsonObject.optString(ObfuscatedStrings.decode(""), "")
                val errorMessage = jsonObject.optString(ObfuscatedStrings.decode(""), "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
