/*
 * Wraps Android Log at debug, info and error levels and builds analytics events. An EventBuilder
 * gathers properties in a JSONObject through chained put calls, all of which go through put(), and
 * hands them to AnalyticsEvents.logEvent on send; report() is the same as send().
 */
package com.lanmelor

import android.util.Log
import org.json.JSONObject

/**
 * 日志与埋点
 */
object Logger {

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun write(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun trackEvent(eventName: String) {
        EventBuilder(eventName).send()
    }

    @JvmStatic
    fun newEvent(eventName: String) = EventBuilder(eventName)

    class EventBuilder(private val eventName: String) {
        private val properties = JSONObject()

        // With org.json, putting a null value removes the key instead of storing null.
        fun put(key: String, value: Any?) = apply { properties.put(key, value) }
        fun putString(key: String, value: String?) = put(key, value)
        fun putInt(key: String, value: Int) = put(key, value)
        fun putLong(key: String, value: Long) = put(key, value)
        fun putBoolean(key: String, value: Boolean) = put(key, value)
        fun record(key: String, value: Any?) = put(key, value)
        fun addParam(key: String, value: Any?) = put(key, value)

        fun send() {
            try {
                // Any exception from logging is caught and written as a warning under the event
                // name, so a failed report never reaches the caller.
                AnalyticsEvents.logEvent(eventName, properties)
            } catch (e: Exception) {
                Log.w(eventName, e)
            }
        }

        fun report() = send()
    }
}
