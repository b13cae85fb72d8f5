/*
 * Holds one prop's expiry time, name, count, picture URL and tag, parsed from JSON with a default
 * for each missing field.
 */
package com.lanmelor

import org.json.JSONObject

data class Props(
    val propsExpireTime: Long = 0L,
    val propsName: String = "",
    val propsNum: Int = 1,
    val propsPictureUrl: String = "",
    val tag: String = ""
) {

    companion object {

        fun fromJson(json: JSONObject?): Props? {
            if (json == null) return null
            // Null input returns null. The string fields turn a JSON null into an empty string,
            // because optString would otherwise return the text "null". A missing count defaults
            // to 1.
            return Props(
                json.optLong(ObfuscatedStrings.decode(""), 0L),
                if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(ObfuscatedStrings.decode(""), ""),
                json.optInt(ObfuscatedStrings.decode(""), 1),
                if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(ObfuscatedStrings.decode(""), ""),
                if (json.isNull(ObfuscatedStrings.decode(""))) "" else json.optString(ObfuscatedStrings.decode(""), "")
            )
        }

    }

}
