/*
 * Serializable pairing of hot keywords and products. Every field has a default, so decoding
 * tolerates missing keys.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class HotKeywordsAndProducts(
    val hotKeywordList: List<HotKeyword> = emptyList(),
    val productList: List<ProductInfo> = emptyList()
) {
    @Serializable
    data class HotKeyword(
        val id: Int = -1,
        val keyword: String = "",
        val tagUrl: String = ""
    )
}
