/*
 * Parses a recommended game list from JSON.
 */
package com.lanmelor

import org.json.JSONObject

/** 红包侧边栏推荐的游戏列表 */
data class ProductList2(
    val gameList: List<ProductInfo2> = emptyList()
) {
    companion object {
        fun parse(json: JSONObject?): ProductList2? {
            // Returns null only for a null object. A missing array gives an empty list, and each
            // element that ProductInfo2.fromJson turns into null is skipped.
            if (json == null) return null
            val list = mutableListOf<ProductInfo2>()
            val array = json.optJSONArray(ObfuscatedStrings.decode(""))
            if (array != null) {
                for (i in 0 until array.length()) {
                    ProductInfo2.fromJson(array.optJSONObject(i))?.let { list.add(it) }
                }
            }
            return ProductList2(list)
        }
    }
}
