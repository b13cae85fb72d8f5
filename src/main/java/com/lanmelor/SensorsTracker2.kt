/*
 * Builds Sensors Analytics event payloads and forwards them to SensorsTracker. Super properties
 * are registered directly on the SDK's shared instance, which attaches them to later events.
 */
package com.lanmelor

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject
import com.yao.guang.adsource.mediatomsource.StringDecoder

object SensorsTracker2 {

    fun registerSuperProperties2(properties: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }

    fun checkProperties(properties: JSONObject) {}

    /**
     * Puts eventAction into a new JSONObject. The numeric result is added only when ret is 0 or
     * more, so the default of -1 leaves it out. Both track methods send under the same decoded
     * event name.
     */
    fun trackEvent(
        eventAction: String,
        eventCategory: String = "",
        eventLabel: String = "",
        ret: Int = -1
    ) {
        val props = JSONObject().apply {
            put(StringDecoder.decode(""), eventAction)
            if (ret >= 0){
                put(StringDecoder.decode(""), ret)
            }
        }
        SensorsTracker.trackEventWithProps(StringDecoder.decode(""), props, eventCategory, eventLabel)
    }

    @Throws(JSONException::class)
    fun trackEventWithoutCode(eventAction: String, eventCategory: String, eventLabel: String) {
        val props = JSONObject().apply {
            put(StringDecoder.decode(""), eventAction)
        }
        SensorsTracker.trackEventWithProps(StringDecoder.decode(""), props, eventCategory, eventLabel)
    }

    fun trackPropertiesEvent(eventName: String, properties: JSONObject) {
        SensorsTracker.trackEvent(eventName, properties)
    }
}
