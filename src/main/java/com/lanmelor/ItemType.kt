/*
 * Builds an ItemType from a JSON object, or returns null when the object is null.
 */
package com.lanmelor

import org.json.JSONObject

data class ItemType(val type: Int) {
    companion object {
        fun fromJson(json: JSONObject?): ItemType? {
            return json?.let {
                // optInt falls back to 3 when the key is missing or not numeric.
                ItemType(
                    type = it.optInt(fi2.a(""), 3)
                )
            }
        }
    }
}
