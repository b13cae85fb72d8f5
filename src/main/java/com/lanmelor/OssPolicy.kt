/*
 * Holds the six string fields of an upload policy, built from JSON by fromJson.
 */
package com.lanmelor

import org.json.JSONObject

data class OssPolicy(
    val accessid: String,
    val policy: String,
    val signature: String,
    val callback: String,
    val dir: String,
    val host: String
) {
    companion object {
        /**
         * Returns null only for a null object, and each absent key becomes an empty string.
         */
        fun fromJson(json: JSONObject?): OssPolicy? {
            if (json == null) return null
            return OssPolicy(
                accessid = json.optString(StringPool.decode(""), ""),
                policy = json.optString(StringPool.decode(""), ""),
                signature = json.optString(StringPool.decode(""), ""),
                dir = json.optString(StringPool.decode(""), ""),
                host = json.optString(StringPool.decode(""), ""),
                callback = json.optString(StringPool.decode(""), "")
            )
        }
    }
}
