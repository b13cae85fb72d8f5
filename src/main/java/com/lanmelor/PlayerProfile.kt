/*
 * Player identity built from a JSON object, with defaults of -1 and empty strings.
 */
package com.lanmelor

import org.json.JSONObject

data class PlayerProfile(
    val id: Int = -1,
    val name: String = "",
    val pictureUrl: String = ""
) {

    companion object {
        /**
         * Returns null for a null object. Otherwise a missing id becomes -1, and a missing or
         * JSON-null name or picture becomes an empty string.
         */
        fun fromJson(json: JSONObject?): PlayerProfile? {
            if (json == null) return null
            return PlayerProfile(
                id = json.optInt(fi2.a(""), -1),
                name = if (json.isNull(fi2.a(""))) "" else json.optString(fi2.a(""), ""),
                pictureUrl = if (json.isNull(fi2.a(""))) "" else json.optString(fi2.a(""), ""),
            )
        }
    }
}
