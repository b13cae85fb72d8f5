/*
 * Builds a ProductList3 from a JSON object by reading one array under a decoded key and converting
 * each element with ProductInfo2.fromJson.
 */
package com.lanmelor

import org.json.JSONObject

data class ProductList3(
    val productList: List<ProductInfo2> = emptyList()
) {
    companion object {
        fun parse(json: JSONObject?): ProductList3 {
            if (json == null) return ProductList3()
            
            val products = json.optJSONArray(ObfuscatedStrings.decode(""))
            // Null input, a missing array and an empty array all give an empty list, never null.
            if (products == null || products.length() <= 0) {
                return ProductList3()
            }
            
            val list = ArrayList<ProductInfo2>()
            for (i in 0 until products.length()) {
                val item = ProductInfo2.fromJson(products.optJSONObject(i))
                // Entries that fromJson returns null for are dropped, so three entries with one
                // bad gives two.
                if (item != null) {
                    list.add(item)
                }
            }
            return ProductList3(list)
        }
    }
}
