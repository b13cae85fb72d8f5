/*
 * Handles the outcome of a screen check tied to the JSON request it was built with. On success it
 * records a tracking event, and if there is data to upload it increments a stored counter and
 * sends that data through the bridge proxy. A failed check does nothing.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import com.lanmelor.GameStorage
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.SensorsTracker2
import com.lanmelor.findSessionHolder
import org.json.JSONObject

/**
 * 屏幕检测结果回调：上报埋点并上传检测数据
 */
class ScreenCheckCallback(private val webBridge: WebBridgeInterfaceImp, val jsonObject: JSONObject) : (Boolean, String, String)->Unit {
    override fun invoke(success: Boolean, screencode: String, uploadData: String) {
        if(success){
            // The tracking event needs a context. If none is available the event is skipped, but
            // the upload below still runs.
            webBridge.iBridgeCallback.getContextInstance()?.let {
                val tips = findSessionHolder(it.toString())
                SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), JSONObject().apply {
                    // Missing request fields default to an empty string and -1, so the event is
                    // still sent.
                    put(ObfuscatedStrings.decode(""), jsonObject.optString(ObfuscatedStrings.decode(""), ""))
                    put(ObfuscatedStrings.decode(""), jsonObject.optInt(ObfuscatedStrings.decode(""), -1))
                    put(ObfuscatedStrings.decode(""), screencode)
                    // Session key and value fall back to empty strings when no session holder
                    // matches the context.
                    put(ObfuscatedStrings.decode(""), tips?.getSession()?.key ?: "")
                    put(ObfuscatedStrings.decode(""), tips?.getSession()?.value ?: "")
                })
            }
            if(uploadData.isNotEmpty()){
                // The counter rises only when non-empty data is actually uploaded.
                GameStorage.incrementDefaultCounterD()
                webBridge.bridgeInterfaceProxy.webScreenCheckUpload(JSONObject().apply {
                    put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    put(ObfuscatedStrings.decode(""), uploadData)
                })
            }
        }
    }
}
