/*
 * Holds a red bag's range, name, picture URL and tag read from JSON, plus one random value drawn
 * within that range at parse time.
 */
package com.lanmelor

import kotlin.random.Random
import org.json.JSONObject
import com.yao.guang.adsource.mediatomsource.StringDecoder

data class RedBag(
    private val redBagMin: Double = 0.0,
    private val redBagName: String = "",
    private val redBagPictureUrl: String = "",
    private val regBagMax: Double = 0.0,
    private val tag: String = "",
    private val redBagRandom: Double = 0.0,
) {
    companion object {
        /**
         * Returns null only for a null object; missing or null fields fall back to 0.0 or an empty
         * string, so a sparse object still yields a RedBag.
         */
        fun fromJson(json: JSONObject?): RedBag? {
            if (json == null) return null
            val min = json.optDouble(StringDecoder.decode(""), 0.0)
            val name = if (json.isNull(StringDecoder.decode(""))) "" else json.optString(StringDecoder.decode(""), "")
            val picUrl = if (json.isNull(StringDecoder.decode(""))) "" else json.optString(StringDecoder.decode(""), "")
            val tag = if (json.isNull(StringDecoder.decode(""))) "" else json.optString(StringDecoder.decode(""), "")
            val max = json.optDouble(StringDecoder.decode(""), 0.0)
            // Random.nextDouble() lies in [0, 1), so with min 2.0, max 5.0 and a draw of 0.5 the
            // stored value is 2.0 + 3.0 × 0.5 = 3.5, fixed for this instance.
            val randomN = Random.nextDouble()
            // 在 min 与 max 之间取随机值
            val random = min + (max - min) * randomN
            return RedBag(min, name, picUrl, max, tag, random)
        }
    }

    fun getRedBagMin(): Double {
        return redBagMin
    }

    fun getRedBagName(): String {
        return redBagName
    }

    fun getRedBagPictureUrl(): String {
        return redBagPictureUrl
    }

    fun getRedBagRandom(): Double {
        return redBagRandom
    }

    fun getRegBagMax(): Double {
        return regBagMax
    }

    fun getRedBagTag(): String {
        return tag
    }
}
