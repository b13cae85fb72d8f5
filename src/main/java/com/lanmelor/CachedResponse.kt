/*
 * One membership card parsed from JSON. parse returns null only for null input.
 */
package com.lanmelor

import org.json.JSONObject

/** 一张会员免广告卡：卡名、有效期（秒）、额度ID与面值 */
data class CachedResponse(
    val itemName: String = "",
    val expireTime: Long = 0L,
    val quotaId: Long = 0L,
    val value: Int = 0
) {
    companion object {
        /**
         * Missing fields fall back to "" or 0 through optXxx. optLong also parses numeric strings,
         * so "30" gives 30.
         */
        fun parse(json: JSONObject?): CachedResponse? {
            if (json == null) return null
            return CachedResponse(
                itemName = json.optString(ObfuscatedStrings.decode(""), ""),
                expireTime = json.optLong(ObfuscatedStrings.decode(""), 0L),
                quotaId = json.optLong(ObfuscatedStrings.decode(""), 0L),
                value = json.optInt(ObfuscatedStrings.decode(""), 0)
            )
        }
    }
}
