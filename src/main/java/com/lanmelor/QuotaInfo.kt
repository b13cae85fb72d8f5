/*
 * Holds the cash and red-bag quota amounts read from a JSONObject. Both default to zero, and
 * toString assembles its text from decoded label pieces around each value.
 */
package com.lanmelor

import org.json.JSONObject

data class QuotaInfo(
    val cashQuota: Double = 0.0,
    val redBagQuota: Int = 0
) {
    companion object {
        /**
         * Returns null for a null object. Missing or non-numeric keys fall back to 0.0 and 0.
         */
        fun fromJson(obj: JSONObject?): QuotaInfo? {
            return obj?.let {
                QuotaInfo(
                    cashQuota = it.optDouble(ObfuscatedStrings.decode(""), 0.0),
                    redBagQuota = it.optInt(ObfuscatedStrings.decode(""), 0)
                )
            }
        }
    }
    override fun toString(): String {
        return ObfuscatedStrings.decode("") +
                "$cashQuota" + ObfuscatedStrings.decode("") +
                "$redBagQuota" + ")"
    }
}
