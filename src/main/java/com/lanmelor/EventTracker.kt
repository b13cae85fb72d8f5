/*
 * Logs messages and reports analytics events as JSON properties through sendEvent. Logging happens
 * only once GameBusinessGameProcessSdk reports ready, but events are sent either way. The
 * one-argument forms fill in the default TAG.
 */
package com.lanmelor

import android.util.Log
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessGameProcessSdk
import org.json.JSONObject

object EventTracker {
    private val TAG = ObfuscatedStrings.decode("")

    fun log(s: String) = logWithTag(TAG, s)

    fun logWithTag(tag: String, s: String) {
        if (GameBusinessGameProcessSdk.isReady()) {
            Log.i(tag, s)
        }
    }

    fun trackEvent(s: String) = trackEventWithValue(TAG, s)

    fun trackEventWithValue(s: String, s2: String) {
        logWithTag(s, s2)
        JSONObject().apply {
            // This extra property is added only for one specific tag value.
            if (s.equals(ObfuscatedStrings.decode(""))) put(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode("")
            )
            put(ObfuscatedStrings.decode(""), s2)
            sendEvent(ObfuscatedStrings.decode(""), this)
        }
    }

    fun trackEventWithLabel(s: String, s2: String = "", s3: String = "")
        = trackEventWithDetails(TAG, s, s2, s3)

    fun trackEventWithDetails(tag: String, s: String, s2: String = "", s3: String = "") {
        val isNotEmpty = s2.isNotEmpty()
        val isNotEmpty2 = s3.isNotEmpty()
        logWithTag(
            tag,
            if (isNotEmpty && isNotEmpty2) s2 + "" + s3 + ObfuscatedStrings.decode("") + s else s
        )
        JSONObject().apply {
            put(ObfuscatedStrings.decode(""), s)
            // Empty labels are left out of the JSON rather than sent as blank values.
            if (isNotEmpty) put(ObfuscatedStrings.decode(""), s2)
            if (isNotEmpty2) put(ObfuscatedStrings.decode(""), s3)
            sendEvent(ObfuscatedStrings.decode(""), this)
        }
    }

    fun sendEvent(s: String, jsonObject: JSONObject) {
        SensorsTracker2.trackPropertiesEvent(s, jsonObject)
    }
}
