package com.lanmelor

import org.json.JSONObject

/** 一张会员免广告卡：卡名与有效期（秒） */
data class CachedResponse(
    val itemName: String = "",
    val expireTime: Long = 0L
) {
    companion object {
        fun parse(json: JSONObject?): CachedResponse? {
            if (json == null) return null
            return CachedResponse(
                itemName = json.optString(ObfuscatedStrings.decode(""), ""),
                expireTime = json.optLong(ObfuscatedStrings.decode(""), 0L)
            )
        }
    }
}
