/*
 * Logging front end that writes to Android Log only once GameBusinessSdk reports ready, and also
 * sends report calls to SensorsTracker2 as property events. Each untagged method passes the shared
 * TAG to its tagged variant.
 */
package com.lanmelor

import android.util.Log
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import org.json.JSONObject

object GameLogger {

    private val TAG = fi2.a("")

    fun debug(msg: String) {
        debugWithTag(TAG, msg)
    }

    fun debugWithTag(tag: String, msg: String) {
        // If the SDK is not ready the message is dropped without notice, and every log level uses
        // the same check.
        if (GameBusinessSdk.isReady()) {
            Log.d(tag, msg)
        }
    }

    fun error(msg: String) {
        errorWithTag(TAG, msg)
    }

    fun errorWithTag(tag: String, msg: String) {
        if (GameBusinessSdk.isReady()) {
            Log.e(tag, msg)
        }
    }

    fun info(msg: String) {
        infoWithTag(TAG, msg)
    }

    fun infoWithTag(tag: String, msg: String) {
        if (GameBusinessSdk.isReady()) {
            Log.i(tag, msg)
        }
    }

    fun reportEvent(msg: String) {
        reportEventWithTag(TAG, msg)
    }

    fun reportEventWithTag(tag: String, msg: String) {
        // The local log line still depends on readiness, but the tracker event below is sent
        // either way.
        infoWithTag(tag, msg)
        val json = JSONObject()
        // Only this one tag gets an extra fixed property before the message is added.
        if (tag == fi2.a("")) {
            json.put(fi2.a(""), fi2.a(""))
        }
        json.put(fi2.a(""), msg)
        SensorsTracker2.trackPropertiesEvent(fi2.a(""), json)
    }

    fun reportEventWithLabel(msg: String, label: String = "", value: String = "") {
        reportEventWithRange(TAG, msg, label, value)
    }

    fun reportEventWithRange(tag: String, msg: String, label: String = "", value: String = "") {
        // The label and value prefix goes on the logged text only when both are non-empty, while
        // the tracked event keeps the bare msg.
        var report = if (label.isNotEmpty() && value.isNotEmpty()) {
            "[" + label + "-" + value + fi2.a("") + msg
        } else {
            msg
        }
        infoWithTag(tag, report)
        val json = JSONObject()
        json.put(fi2.a(""), msg)
        // Label and value are added separately, so either one can appear without the other.
        if (label.isNotEmpty()) {
            json.put(fi2.a(""), label)
        }
        if (value.isNotEmpty()) {
            json.put(fi2.a(""), value)
        }
        SensorsTracker2.trackPropertiesEvent(fi2.a(""), json)
    }

    fun verbose(msg: String) {
        verboseWithTag(TAG, msg)
    }

    fun verboseWithTag(tag: String, msg: String) {
        if (GameBusinessSdk.isReady()) {
            Log.v(tag, msg)
        }
    }
}
