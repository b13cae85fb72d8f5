/*
 * Thin wrapper over the SensorsData SDK's shared instance for enabling auto-tracking, setting user
 * profile properties and sending events.
 */
package com.lanmelor

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * SensorsData 埋点工具
 */
object SensorsTracker {
    // 启用自动采集（App 启动、页面浏览）
    fun enableAutoTrack2() {
        try {
            val eventTypes = ArrayList<SensorsDataAPI.AutoTrackEventType>()
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_START)
            eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)
            // Only app start and screen view events are enabled; any failure is printed and
            // swallowed.
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 更新用户属性
    fun updateProfile(json: JSONObject?, once: Boolean) {
        // The once flag selects profileSetOnce instead of profileSet.
        if (once) {
            SensorsDataAPI.sharedInstance().profileSetOnce(json)
        } else {
            SensorsDataAPI.sharedInstance().profileSet(json)
        }
    }

    // 上报事件
    fun trackEventWithProps(eventName: String, json: JSONObject?, k1: String, v1: String) {
        // A null json gets a fresh object, while a given one is changed in place, so the caller
        // sees the added k1 and v1 entries.
        val data: JSONObject = json ?: JSONObject()
        try {
            // Both keys come from AntiReplay.decode; a failing put is printed and the event is
            // still sent.
            data.put(AntiReplay.decode(""), k1)
            data.put(AntiReplay.decode(""), v1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SensorsDataAPI.sharedInstance().track(eventName, data)
    }

    // 上报事件
    fun trackEvent(eventName: String, json: JSONObject) {
        SensorsDataAPI.sharedInstance().track(eventName, json)
    }
}
