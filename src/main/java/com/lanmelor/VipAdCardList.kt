/*
 * Parses a JSON object into a VipAdCardList, converting each element of one array under a decoded
 * key with CachedResponse.parse.
 */
package com.lanmelor

import org.json.JSONObject

data class VipAdCardList(
    val vipAdCardInfoVOList: List<CachedResponse> = emptyList()
) {
    companion object {
        fun parse(json: JSONObject?): VipAdCardList? {
            // Null input returns null, while a missing or empty array returns an empty list, so
            // the two cases stay distinguishable.
            if (json == null) return null
            
            val vipAdCards = json.optJSONArray(ObfuscatedStrings.decode(""))
            if (vipAdCards == null || vipAdCards.length() <= 0) {
                return VipAdCardList()
            }
            
            val list = mutableListOf<CachedResponse>()
            for (i in 0 until vipAdCards.length()) {
                val item = CachedResponse.parse(vipAdCards.optJSONObject(i))
                // Entries CachedResponse.parse returns null for are skipped.
                if (item != null) {
                    list.add(item)
                }
            }
            return VipAdCardList(list)
        }
    }
}
