/*
 * Parses JSON into a page result with width and height; null input returns null.
 */
package com.lanmelor

import org.json.JSONObject

data class StyleSlot(
    val style: PageResult,
    val width: Int,
    val height: Int,
) {
    companion object {
        fun parse(json: JSONObject?): StyleSlot? {
            if (json === null) {
                return null
            }
            // If fromJson returns null, an empty PageResult is used instead, and missing sizes
            // default to 0.
            val pageResult = PageResult.fromJson(json.optJSONObject(StringPool.decode("")))
            return StyleSlot(
                style = pageResult ?: PageResult(),
                width = json.optInt(StringPool.decode(""), 0),
                height = json.optInt(StringPool.decode(""), 0)
            )
        }
    }
}
