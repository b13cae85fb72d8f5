/*
 * Holds popup display settings built from a JSONObject: fromJson collects PopupItem entries plus a
 * show count and interval, and toDisplayText writes one line per item ranked 1, 2 or 3.
 */
package com.lanmelor

import org.json.JSONObject

data class ShowConfig(
    val showCount: Int,
    val showTimeInterval: Int,
    val voList: List<PopupItem> = emptyList()
) {
    fun toDisplayText(): String {
        val sb = StringBuilder()
        voList.forEach { item ->
            when (item.rank) {
                1 -> {
                    sb.append(fi2.a(""))
                    sb.append(item.extra.opt(fi2.a("")))
                    sb.append('\n')
                }
                2 -> {
                    sb.append(fi2.a(""))
                    sb.append(item.extra.opt(fi2.a("")))
                    sb.append('\n')
                }
                3 -> {
                    sb.append(fi2.a(""))
                    sb.append(item.extra.opt(fi2.a("")))
                    sb.append('\n')
                }
            }
        }
        return sb.toString()
    }
    companion object {
        fun fromJson(json: JSONObject?): ShowConfig? {
            // A null object gives null, not a default config.
            if (json == null) return null
            val listArray = json.optJSONArray(fi2.a(""))
            val items = mutableListOf<PopupItem>()
            // A missing or empty array leaves items empty.
            if (listArray != null && listArray.length() > 0) {
                for (i in 0 until listArray.length()) {
                    val it = listArray.optJSONObject(i)
                    // Entries that parse to null are dropped, so items can be shorter than the
                    // array.
                    val vo = PopupItem.parse(it)
                    if (vo != null) items.add(vo)
                }
            }
            // optInt falls back to 2 when the key is missing or not numeric.
            val showCount = json.optInt(fi2.a(""), 2)
            // Falls back to 30 by the same rule.
            val interval = json.optInt(fi2.a(""), 30)
            return ShowConfig(showCount, interval, items)
        }
    }
}
