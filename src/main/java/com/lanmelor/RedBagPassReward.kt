/*
 * Parses a red-bag pass reward from JSON, using each field's default when its key is missing.
 */
package com.lanmelor

import org.json.JSONObject
import com.yao.guang.adsource.mediatomsource.StringDecoder

data class RedBagPassReward(
    val expireTime: Int = 0,
    val passRewardAmount: Double = 0.0,
    val showLimitTimePassReward: Boolean = false,
    val redBagTraceId: String = ""
) {
    companion object {
        /**
         * A null object yields null rather than a default reward.
         */
        fun fromJson(json: JSONObject?): RedBagPassReward? {
            json ?: return null
            // The trace id checks isNull first, because optString turns an explicit JSON null into
            // the text "null"; here it becomes empty instead.
            return RedBagPassReward(
                expireTime = json.optInt(StringDecoder.decode(""), 0),
                passRewardAmount = json.optDouble(StringDecoder.decode(""), 0.0),
                showLimitTimePassReward = json.optBoolean(StringDecoder.decode(""), false),
                redBagTraceId = if (json.isNull(StringDecoder.decode(""))) "" else json.optString(StringDecoder.decode(""), "")
            )
        }
    }
}
