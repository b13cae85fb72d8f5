/*
 * Parses a JSON object into a list of PlayerProfile entries and returns null only when the object
 * itself is null.
 */
package com.lanmelor

import org.json.JSONObject

data class ClassifyList(
    val classifyList: List<PlayerProfile> = emptyList()
) {
    companion object {
        fun fromJson(obj: JSONObject?): ClassifyList? {
            if (obj == null) return null
            val arr = obj.optJSONArray(ObfuscatedStrings.decode(""))
            // A missing or empty array gives an empty list; entries for which
            // PlayerProfile.fromJson returns null are dropped, so a 3-entry array with one
            // rejected entry yields 2 profiles.
            val list = if (arr != null && arr.length() > 0) {
                buildList(arr.length()) {
                    for (i in 0 until arr.length()) {
                        PlayerProfile.fromJson(arr.optJSONObject(i))?.let { add(it) }
                    }
                }
            } else {
                emptyList()
            }
            return ClassifyList(list)
        }
    }
}
